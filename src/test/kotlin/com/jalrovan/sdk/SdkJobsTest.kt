/*
 * Drives the app's vendor-SDK flows end to end under Robolectric against the simulated cloud. Each
 * test signs up a fresh account through AuthRepository, may bring the session up first, then
 * launches MainActivity and works the Compose UI through the shared rule. It then checks one of
 * four outcomes: the simulated cloud's homes, the app's own device registry, the activities that
 * were started, or the tones that were played. SimulatedCloud and PlugAlerts keep state between
 * tests, so both are reset before each one. Work posted to the main looper runs only when a test
 * idles that looper, which is why several waits idle it inside their condition.
 */
package com.jalrovan.sdk

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.media.ToneGenerator
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.airbnb.lottie.LottieAnimationView
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.api.router.HelpStandInActivity
import com.calverex.smart.api.router.MessageCenterStandInActivity
import com.calverex.smart.api.router.StandInScreenActivity
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.home.sdk.SimulatedCloud
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.panelcaller.PanelCallerLoadingActivity
import com.calverex.smart.panelcaller.R
import com.calverex.smart.panelcaller.event.type.PanelLoadCancelEventModel
import com.calverex.smart.panelcaller.event.type.PanelPreLoadErrorEventModel
import com.jalrovan.AppTestRunner
import com.jalrovan.MainActivity
import com.jalrovan.ServiceLocator
import com.jalrovan.data.repository.AuthRepository
import com.jalrovan.data.repository.DeviceRepository
import com.jalrovan.plug.await
import com.jalrovan.plug.click
import com.jalrovan.tuya.PlugAlerts
import com.jalrovan.tuya.TuyaSession
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToneGenerator

/** The vendor SDK jobs of the app, each from its start, against the stand-ins in stubs/sdk. */
@RunWith(AppTestRunner::class)
class SdkJobsTest {
    /**
     * The empty rule launches nothing itself: each test starts its activities with
     * ActivityScenario, and the rule finds whatever Compose content they show.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Device ids the SDK's data instance lists for the session's current home; the pairing test
     * compares them with what the app registered.
     */
    private val homeDevices get() = ThingHomeSdk.getDataInstance().getHomeDeviceList(TuyaSession.currentHomeId).map { it.devId }

    @Before fun reset() {
        SimulatedCloud.reset()
        PlugAlerts.stop()
    }

    /**
     * A random address gives every test a new account; getOrThrow fails the test if registration
     * fails, and the returned id is the one the SDK uid is later checked against.
     */
    private fun signUp(): Int {
        runBlocking { AuthRepository().register("${UUID.randomUUID()}@example.com", "secret1", "T") }.getOrThrow()
        return ServiceLocator.tokenStore.userId
    }

    /**
     * ensureReady gets empty callbacks, so readiness is only reached by idling the main looper;
     * after this, TuyaSession.currentHomeId can be used to add plugs.
     */
    private fun tuyaReady() {
        TuyaSession.ensureReady({}, {})
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The devices the app's backend lists for the signed-in user, reduced to their vendor device
     * ids.
     */
    private fun registered() = runBlocking { DeviceRepository().listDevices() }.getOrThrow().map { it.tuyaDeviceId }
    private fun waitFor(text: String) = rule.await(text, 10_000)
    /**
     * Drains the shadow's queue of started intents until it yields null, pairing each class name
     * with its route target or, failing that, its device id extra; a second call sees only later
     * starts.
     */
    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }
        .map { it.component!!.className to (it.getStringExtra(UrlRouter.TARGET) ?: it.getStringExtra(PanelCallerLoadingActivity.DEV_ID)) }.toList()

    @Test fun sessionBootstrapAndHomeLocation() {
        val uid = signUp()
        // Makes the first SDK login fail, so the checks below show the session still came up under
        // the user's uid.
        SimulatedCloud.failingLogins = 1
        ActivityScenario.launch(MainActivity::class.java)
        waitFor("Allow location so scenes know your city")
        // single() requires exactly one home for the user; its latitude is still 0.0 before any
        // location is granted.
        val home = SimulatedCloud.homesOfUser()!!.single()
        assertEquals(listOf("wpp_$uid", home.homeId, 0.0), listOf(ThingHomeSdk.getUserInstance().user.uid, TuyaSession.currentHomeId, home.lat))

        // Grants coarse location and feeds one fix at 18.5, 73.8, so the "Home location" action
        // has a position to write into the home.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 18.5; longitude = 73.8 })
        rule.click("Home location")
        // The home update lands through the main looper, so the condition idles it until the
        // latitude reaches 18.5.
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); home.lat == 18.5 }
        // The longitude was set as well and the user still has one home: the existing home was
        // updated, not a second one created.
        assertEquals(listOf(73.8, 1), listOf(home.lon, SimulatedCloud.homesOfUser()!!.size))
    }

    @Test fun pairingRegistersEachPlugOnce() {
        signUp()
        ActivityScenario.launch(MainActivity::class.java)
        for (n in 1..2) {
            rule.onNodeWithContentDescription("Add device").performClick()
            rule.onNodeWithText("Pair via Bluetooth + WiFi").performClick()
            waitFor("Smart Plug $n")
        }
        // Sorted on both sides so that order doesn't matter; equality means every plug in the SDK
        // home was registered and none was registered twice.
        assertEquals(homeDevices.sorted(), registered().sorted())
    }

    @Test fun addByDeviceId() {
        signUp()
        ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithContentDescription("Add device").performClick()
        rule.click("Add by device ID instead")
        rule.click("Add plug")
        // Submitting with both fields empty must show the required-fields error rather than
        // register anything.
        rule.onNodeWithText("Device ID and name are required").assertExists()
        rule.onNodeWithText("Device ID").performTextInput("abc123")
        rule.onNodeWithText("Name").performTextInput("Desk lamp")
        rule.click("Add plug")
        // The manual form has closed once its "Hide manual entry" toggle is gone.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Hide manual entry").fetchSemanticsNodes().isEmpty() }
        waitFor("Desk lamp")
        assertEquals(listOf("abc123"), registered())
    }

    @Test fun devicePanelOpensForPlugsOfTheHome() {
        signUp()
        tuyaReady()
        val paired = SimulatedCloud.addPlug(TuyaSession.currentHomeId, "Smart Plug 1")
        // One registered id is a plug of the SDK home and the other ("elsewhere") is not, so the
        // two rows take different paths below.
        runBlocking { DeviceRepository().registerDevice(paired, "Paired plug", null); DeviceRepository().registerDevice("elsewhere", "Typed plug", null) }
        ActivityScenario.launch(MainActivity::class.java)
        // Clears the starts made during app launch, so started() sees only what the plug rows
        // open.
        shadowOf(app).clearNextStartedActivities()
        for (name in listOf("Paired plug", "Typed plug")) {
            // On the second pass this waits until the first plug's screen has left; on the first
            // pass it holds at once.
            rule.waitUntil(10_000) { rule.onAllNodesWithText("Power").fetchSemanticsNodes().isEmpty() } // back on the list
            waitFor(name)
            rule.onNodeWithText(name).performClick()
            waitFor("Power") // the panel row acts once the plug has loaded
            rule.click("All controls & timers")
            // Only the paired plug hands off to the panel, which leaves its screen behind, so Back
            // returns to the list; the typed plug stays on its screen and shows the message below.
            if (name == "Paired plug") rule.onNodeWithContentDescription("Back").performClick()
        }
        waitFor("This plug isn't in your SPlug home. Plugs added by device ID can only be switched on/off here.")
        // Peek leaves the intent queued, so started() still drains it next; it must run before
        // started().
        val intent = shadowOf(app).peekNextStartedActivity()
        // Exactly one start: the panel loader for the paired plug's id, and nothing for the typed
        // one.
        assertEquals(listOf(PanelCallerLoadingActivity::class.java.name to paired), started())

        // The page itself: its loading animation loads, and the panel SDK's events reach it through the SDK's bus.
        lateinit var page: PanelCallerLoadingActivity
        ActivityScenario.launch<PanelCallerLoadingActivity>(intent).onActivity { page = it }
        // Idles inside the wait until the Lottie view's composition has loaded.
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); page.findViewById<LottieAnimationView>(R.id.panel_loading_anim_view).composition != null }
        ThingSmartSdk.getEventBus().post(PanelPreLoadErrorEventModel("The panel failed to load"))
        // The pre-load error event, posted on the SDK bus, must show the error container with its
        // message as the title.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.error_container).visibility)
        assertEquals("The panel failed to load", page.findViewById<TextView>(R.id.panel_exception_title).text.toString())
        ThingSmartSdk.getEventBus().post(PanelLoadCancelEventModel())
        // The cancel event must finish the page.
        assertTrue(page.isFinishing)
    }

    @Test fun meAndHelpOpenTheirScreensThroughRoutes() {
        signUp()
        ActivityScenario.launch(MainActivity::class.java)
        waitFor("No plugs yet")
        // Drops any earlier starts so the list holds only the three routes clicked below.
        shadowOf(app).clearNextStartedActivities()
        rule.click("FAQ & feedback")
        rule.onNodeWithText("Me").performClick()
        rule.click("Home management")
        rule.click("Message center")
        rule.waitForIdle()
        val screen = StandInScreenActivity::class.java.name
        // The shadow yields the latest start first, so the expected pairs run from the last click
        // (Message center) back to the first (FAQ & feedback).
        assertEquals(listOf(MessageCenterStandInActivity::class.java.name to "messageCenter", screen to "family_manage", HelpStandInActivity::class.java.name to "helpCenter"), started())
    }

    @Test fun plugEventsPlayTheirToneOnce() {
        signUp()
        tuyaReady()
        val known = SimulatedCloud.addPlug(TuyaSession.currentHomeId, "Known")
        val unknown = SimulatedCloud.addPlug(TuyaSession.currentHomeId, "Unknown")
        // Removing switch datapoint "1" from the cached bean leaves this plug with no known switch
        // state before its event arrives.
        ThingHomeSdk.getDataInstance().getDeviceBean(unknown).dps.remove("1")
        ActivityScenario.launch(MainActivity::class.java)
        rule.waitForIdle()
        SimulatedCloud.publishDps(unknown, mapOf("1" to true))
        repeat(2) { SimulatedCloud.publishDps(known, mapOf("1" to true)) }
        SimulatedCloud.setOnline(known, false)
        SimulatedCloud.setOnline(known, true)
        rule.waitForIdle()
        // Five cloud events (unknown plug on, known plug on twice, offline, online) must give
        // exactly these three tones in this order.
        assertEquals(
            listOf(ToneGenerator.TONE_PROP_ACK, ToneGenerator.TONE_PROP_PROMPT, ToneGenerator.TONE_PROP_BEEP2),
            ShadowToneGenerator.getPlayedTones().map { it.type() },
        )
    }
}
