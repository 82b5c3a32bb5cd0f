/*
 * Drives the account flows through MainActivity's Compose screens: registering, logging in after a
 * wrong password, and signing out from the Me tab. Each test instance gets a random email, so
 * accounts never clash between tests, and enter fills both fields before pressing the named
 * button. The shared steps startSignedIn, click and await come from PlugApp.
 */
package com.jalrovan.plug

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.jalrovan.AppTestRunner
import com.jalrovan.MainActivity
import com.jalrovan.ServiceLocator
import com.jalrovan.data.repository.AuthRepository
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Register, log in and sign out, from the app's start through its log-in screen and the Me tab. */
@RunWith(AppTestRunner::class)
class AccountTest {
    /**
     * An empty rule: each test launches the activity itself through ActivityScenario.
     */
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * JUnit makes a new instance per test, so each test gets a new UUID address.
     */
    private val email = "${UUID.randomUUID()}@example.com"

    private fun enter(password: String, button: String) {
        rule.onNodeWithText("Email").performTextInput(email)
        rule.onNodeWithText("Password").performTextInput(password)
        rule.click(button)
    }

    @Test fun register() {
        ActivityScenario.launch(MainActivity::class.java)
        rule.click("New here? Create an account")
        enter("secret1", "Create account")
        // "No plugs yet" is the empty device list, reached only once signed in.
        rule.await("No plugs yet")
    }

    @Test fun logIn() {
        runBlocking { AuthRepository().register(email, "secret1", "Tester") }.getOrThrow()
        // Registering stores a token; clearing it makes the app start at the log-in screen.
        ServiceLocator.tokenStore.clear()
        ActivityScenario.launch(MainActivity::class.java)
        enter("wrong-password", "Sign in")
        rule.await("Wrong email or password")
        // Replacement, not input, because the wrong password is still in the field.
        rule.onNodeWithText("Password").performTextReplacement("secret1")
        rule.click("Sign in")
        rule.await("No plugs yet")
    }

    @Test fun signOut() {
        rule.startSignedIn()
        // Sign-out makes REST calls, so their results are handed back on the main thread before
        // the click.
        resumeApiOnMain()
        rule.onNodeWithText("Me").performClick()
        rule.click("Sign out")
        rule.await("Welcome back")
        // Checks the repository's stored state, not only the screen.
        assertFalse(AuthRepository().isLoggedIn())
    }
}
