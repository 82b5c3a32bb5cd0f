/*
 * Launches MainActivity under AppTestRunner's Robolectric setup with native graphics, so the decor
 * view can be drawn into a real bitmap. One test starts signed out, checks the login texts and the
 * SDK bundle descriptors, then writes a PNG of the screen. The other registers an account first
 * and expects the empty device list text instead of the sign-in screen.
 */
package com.jalrovan

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.calverex.smart.bizbundle.feedback.IFeedbackSDK
import com.calverex.smart.bizbundle.groupmanager.IGroupmanagerSDK
import com.calverex.smart.bizbundle.initializer.BizBundleInitializer
import com.calverex.smart.bizbundle.message.IMessageSDK
import com.calverex.smart.bizbundle.ota.IOtaSDK
import com.calverex.smart.bizbundle.scene.ISceneSDK
import com.jalrovan.data.repository.AuthRepository
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The app's start, as the README's start command runs it: the login screen is saved as target/start.png. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    /**
     * An empty rule attaches to whatever activity ActivityScenario launches and does not start one
     * of its own.
     */
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun startShowsLoginScreen() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithText("Sign in").assertExists()
        rule.onNodeWithText("Email").assertExists()
        // The start fills the SDK's bundle descriptors, each under the interface its annotation names.
        val descriptors = listOf(IFeedbackSDK::class.java, IGroupmanagerSDK::class.java, IMessageSDK::class.java, IOtaSDK::class.java, ISceneSDK::class.java)
        // Each interface is looked up in OPTIMUS and its identifier compared in this order; an
        // interface missing from the map gives null and fails the comparison.
        assertEquals(listOf("35", "48", "34", "42", "39"), descriptors.map { BizBundleInitializer.OPTIMUS[it]?.identifier() })
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            // The bitmap takes the decor view's laid-out size, and under native graphics mode
            // drawing fills it with real pixels.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    @Test fun storedTokenStartsOnDeviceList() {
        runBlocking { AuthRepository().register("${UUID.randomUUID()}@example.com", "secret1", "Start") }.getOrThrow()
        ActivityScenario.launch(MainActivity::class.java)
        // waitUntil polls for up to 5 000 ms, because a plain assertion could run before the list
        // text is shown.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("No plugs yet").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Sign in").assertDoesNotExist()
    }
}
