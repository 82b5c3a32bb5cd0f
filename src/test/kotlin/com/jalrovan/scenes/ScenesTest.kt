/*
 * Exercises the Scenes tab of the main screen against a simulated cloud. Before each test, logIn()
 * resets the cloud, registers a new app user, grants location permissions and sets a GPS fix.
 * start() launches MainActivity on the Scenes tab, and reopen() leaves and re-enters the tab after
 * the cloud has been changed behind the UI. Scenes are created through the in-app Compose editor,
 * through SceneBuilder.save, or through the vendor editor activity driven by editor(), and
 * cloudScenes() reads back what the cloud stored.
 */
package com.jalrovan.scenes

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calverex.smart.android.user.api.ILoginCallback
import com.calverex.smart.android.user.api.ILogoutCallback
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.SimulatedCloud
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.scene.model.NormalScene
import com.jalrovan.AppTestRunner
import com.jalrovan.MainActivity
import com.jalrovan.ServiceLocator
import com.jalrovan.data.repository.AuthRepository
import com.jalrovan.plug.await
import com.jalrovan.tuya.EnergyReading
import com.jalrovan.tuya.SceneBuilder
import com.jalrovan.tuya.SceneItem
import com.jalrovan.tuya.ScenePlug
import com.jalrovan.tuya.SceneStep
import com.jalrovan.tuya.SceneTrigger
import com.jalrovan.tuya.TuyaSession
import com.jalrovan.tuya.TuyaUi
import com.jalrovan.tuya.WeatherOption
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's scenes, from a logged-in start through the Scenes tab of the device list. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h1600dp")
class ScenesTest {
    @get:Rule val rule = createEmptyComposeRule()
    /**
     * Set by start(). It must run first, or editor() fails on an uninitialised property.
     */
    private lateinit var main: ActivityScenario<MainActivity>

    @Before fun logIn() {
        SimulatedCloud.reset()
        // A random address gives each test a new account. getOrThrow fails the test on a
        // registration error.
        runBlocking { AuthRepository().register("${UUID.randomUUID()}@example.com", "secret1", "Scenes") }.getOrThrow()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            // Weather conditions later record this fix rounded: 52.52, 13.405 appears as "52.5,
            // 13.4".
            setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.405; time = 1 })
        }
    }

    private fun start() {
        main = ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithText("Scenes").performClick()
    }

    /**
     * The tests call this after changing the cloud and then expect the tab to show the changed
     * data.
     */
    private fun reopen() {
        rule.onNodeWithText("Devices").performClick()
        rule.onNodeWithText("Scenes").performClick()
    }

    private fun waitFor(text: String) = rule.await(text, substring = true)

    /**
     * Adds a plug to the current home of the session and pairs its device id with the name.
     */
    private fun plug(name: String) = ScenePlug(SimulatedCloud.addPlug(TuyaSession.currentHomeId, name), name)

    /**
     * Idles before and after the load, so pending UI work and the load's callbacks have both
     * finished. Errors fail the test.
     */
    private fun cloudScenes(): Map<String, NormalScene> {
        var items = emptyList<SceneItem>()
        rule.waitForIdle()
        TuyaUi.loadScenes({ items = it }, ::fail)
        rule.waitForIdle()
        // Keyed by scene name. Two scenes with the same name keep only the last one.
        return items.associate { it.name to it.raw }
    }

    @Test fun listRunAndToggle() {
        // The vendor account already exists with another password: the list shows the sign-in error.
        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid("91", "wpp_${ServiceLocator.tokenStore.userId}", "other",
            object : ILoginCallback { override fun onSuccess(user: User?) {}; override fun onError(code: String?, error: String?) {} })
        ThingHomeSdk.getUserInstance().logout(object : ILogoutCallback { override fun onSuccess() {}; override fun onError(code: String?, error: String?) {} })
        start()
        waitFor("Tuya sign-in failed (USER_PASSWD_WRONG)")
        // After the reset, a fresh sign-in succeeds and the list is empty.
        SimulatedCloud.reset()
        reopen()
        waitFor("No scenes yet.")

        val lamp = plug("Lamp")
        SceneBuilder.save("Evening", SceneTrigger.TapToRun, listOf(SceneStep.Switch(lamp, true)), {}, ::fail)
        // Only Evening is tap-to-run, so it alone gets a Run button on the next screen.
        SceneBuilder.save("Morning", SceneTrigger.Schedule("07:00", setOf(2)), listOf(SceneStep.Switch(lamp, false)), {}, ::fail)
        reopen()
        rule.onNodeWithText("Run").performClick()
        waitFor("\"Evening\" is running")
        // Running Evening sets the lamp's dp 1 to true.
        assertEquals(true, ThingHomeSdk.getDataInstance().getDeviceBean(lamp.devId).dps["1"])

        rule.onNodeWithText("Automations").performClick()
        // Morning is the only automation, so there is exactly one toggleable node.
        rule.onNode(isToggleable()).performClick()
        reopen()
        rule.onNodeWithText("Automations").performClick()
        // After leaving and re-entering the tab, the toggle is still off.
        rule.onNode(isToggleable()).assertIsOff()
        // The cloud no longer knows the automation: the error shows and the list is reloaded.
        SimulatedCloud.reset()
        rule.onNode(isToggleable()).performClick()
        waitFor("No automations yet.")
        rule.onNodeWithText("No scene", substring = true).assertExists()
    }

    @Test fun createInAppEditor() {
        start()
        waitFor("No scenes yet.")
        val lamp = plug("Lamp")
        // Waits until the home has a latitude from the GPS fix, because the weather condition
        // records the home's coordinates.
        rule.waitUntil { ThingHomeSdk.getDataInstance().getHomeBean(TuyaSession.currentHomeId).lat != 0.0 }
        rule.onNodeWithContentDescription("New").performClick()
        rule.onNodeWithText("+ Plug").performClick()
        // Each Add confirms the step just picked: first a plug switch, then a delay.
        rule.onNodeWithText("Add").performClick()
        rule.onNodeWithText("+ Delay").performClick()
        rule.onNodeWithText("Add").performClick()
        // Save stays disabled while the name is empty.
        rule.onNodeWithText("Save scene").assertIsNotEnabled()
        rule.onNodeWithText("Name").performTextInput("Rain")
        rule.onNodeWithText("Save scene").assertIsEnabled()
        rule.onNodeWithText("Schedule").performClick()
        // Every node showing these letters is clicked, which covers both T and both S. Save is
        // disabled again afterwards.
        for (day in "MTWFS") rule.onAllNodesWithText("$day").apply { fetchSemanticsNodes().indices.forEach { get(it).performClick() } }
        rule.onNodeWithText("Save scene").assertIsNotEnabled()
        rule.onNodeWithText("Weather").performClick()
        rule.onNodeWithText("Rainy").performClick()
        // Switching the trigger to Rainy weather enables Save again.
        rule.onNodeWithText("Save scene").performClick()
        rule.onNodeWithText("Automations").performClick()
        rule.onNodeWithText("Rain").assertExists()
        val rain = cloudScenes().getValue("Rain")
        // The weather condition names the rounded home coordinates and compares $condition with
        // rainy.
        assertEquals("52.5, 13.4 condition [[\$condition, ==, rainy]]", rain.conditions.joinToString { "${it.entityName} ${it.entitySubIds} ${it.expr}" })
        // The default plug step switches dp 1 on, and the default delay is one minute.
        assertEquals("dpIssue {1=true}, delay {seconds=0, minutes=1}", rain.actions.joinToString { "${it.actionExecutor} ${it.executorProperty}" })

        // Every other trigger kind, built by SceneBuilder.save.
        val kinds = mapOf(
            "" to SceneTrigger.TapToRun,
            "timer" to SceneTrigger.Schedule("07:05", setOf(1, 3)),
            "temp [[\$temp, >, 30]]" to SceneTrigger.Temperature(true, 30),
            "humidity [[\$humidity, ==, wet]]" to SceneTrigger.WeatherIs("humidity", WeatherOption("wet", "Humid")),
            "sunsetrise [[\$type, ==, sunset], [\$delay, ==, 0]]" to SceneTrigger.Sun(false, 0),
            "19 [[\$dp19, <, 30]]" to SceneTrigger.PlugReading(lamp, EnergyReading.POWER, false, 3),
        )
        // Every scene gets the same single step that switches the lamp off.
        kinds.forEach { (name, trigger) -> SceneBuilder.save(name, trigger, listOf(SceneStep.Switch(lamp, false)), {}, ::fail) }
        val built = cloudScenes()
        kinds.keys.forEach { name ->
            val scene = built.getValue(name)
            // A timer condition is rendered as just "timer", because its expr holds a map that
            // varies with time and days.
            assertEquals(name, scene.conditions.joinToString { if (it.entitySubIds == "timer") "timer" else "${it.entitySubIds} ${it.expr}" })
            assertEquals("dpIssue {1=false}", scene.actions.joinToString { "${it.actionExecutor} ${it.executorProperty}" })
        }
        val timer = built.getValue("timer").conditions[0].expr[0] as Map<*, *>
        // Schedule("07:05", setOf(1, 3)) is stored with time "07:05" and loops "1010000".
        assertEquals(listOf("1010000", "07:05"), listOf(timer["loops"], timer["time"]))
    }

    private fun editor(name: String) {
        var intent: Intent? = null
        rule.waitForIdle()
        // Takes the intent the main activity just started, which is the vendor editor, off the
        // queue.
        main.onActivity { intent = shadowOf(it).nextStartedActivity }
        ActivityScenario.launch<Activity>(intent!!).onActivity { editor ->
            val views = (editor.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).children.map { it as TextView }.toList()
            views[2].text = name
            views[4].performClick()
        }
    }

    @Test fun createAndEditInVendorEditor() {
        start()
        waitFor("No scenes yet.")
        rule.onNodeWithText("Automations").performClick()
        rule.onNodeWithContentDescription("New").performClick()
        // The first editor run creates the automation.
        editor("Porch")
        reopen()
        waitFor("Porch")
        rule.onNodeWithText("Edit").performClick()
        // Editing through the Edit button renames the same automation.
        editor("Porch light")
        reopen()
        waitFor("Porch light")
        // The cloud keeps one scene under the new name, so the edit replaced the automation rather
        // than adding a second one.
        assertEquals(setOf("Porch light"), cloudScenes().keys)
    }
}
