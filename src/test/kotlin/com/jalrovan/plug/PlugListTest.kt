/*
 * Tests the device list: its empty state, plugs added behind the UI's back, and the row switch
 * through a successful and a refused command. Switches are matched as toggleable nodes under the
 * plug's text, and waits poll the semantics tree because the switch is replaced by a spinner while
 * a command runs.
 */
package com.jalrovan.plug

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.jalrovan.AppTestRunner
import com.jalrovan.ServiceLocator
import com.jalrovan.data.repository.DeviceRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The device list: its empty state, its plugs, and a plug's switch. */
@RunWith(AppTestRunner::class)
class PlugListTest {
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun listsPlugs() {
        // Only the scenario is taken; no plugs are created.
        val (app) = rule.startSignedIn()
        rule.await("No plugs yet")
        // Added through the repository, not the UI, so the activity is recreated to load them.
        runBlocking { listOf("Desk lamp", "Kettle").forEach { DeviceRepository().registerDevice(it, it, null).getOrThrow() } }
        app.recreate()
        rule.await("Desk lamp")
        rule.await("Kettle")
    }

    @Test fun togglesFromList() {
        val (_, ids) = rule.startSignedIn("Desk lamp")
        rule.await("Desk lamp")
        // Matched inside the "Desk lamp" row so another row's switch cannot match.
        val switch = rule.onNode(isToggleable() and hasAnyAncestor(hasText("Desk lamp")))
        switch.assertIsOff().performClick()
        // The switch gives way to a spinner until the command is answered, then comes back on.
        rule.waitUntil(5_000) { rule.onAllNodes(isOn() and hasAnyAncestor(hasText("Desk lamp"))).fetchSemanticsNodes().isNotEmpty() }
        // The server agrees with the switch.
        assertTrue(isOnAtServer(ids[0]))
    }

    @Test fun aFailedToggleLeavesTheSwitchAtTheLastSwitchedState() {
        rule.startSignedIn("Desk lamp")
        rule.await("Desk lamp")
        val switch = rule.onNode(isToggleable() and hasAnyAncestor(hasText("Desk lamp")))
        val on = isOn() and hasAnyAncestor(hasText("Desk lamp"))
        // The first click turns the plug on, so the refused command's effect is visible against an
        // on state.
        switch.performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(on).fetchSemanticsNodes().isNotEmpty() }
        // Signed out at the server's end, the next command is refused.
        ServiceLocator.tokenStore.token = null
        switch.performClick()
        rule.await("Your session has expired. Please sign in again.")
        // After the error the switch returns to on, the state before the refused command.
        rule.waitUntil(5_000) { rule.onAllNodes(on).fetchSemanticsNodes().isNotEmpty() }
    }
}
