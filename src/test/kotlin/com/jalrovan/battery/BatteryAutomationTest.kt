/*
 * Exercises battery automation end to end through the app's repositories and ServiceLocator. Each
 * test registers a fresh account and its plugs, then works through the settings screen, the
 * monitor service, its enforcer or the boot broadcast. It checks the stored rule, the shared
 * automation store, device history and posted notifications. The store is shared by the screen,
 * the service and the enforcer, so a change made in one place is asserted through it. Tests that
 * run the enforcer use runTest, so its waits pass on virtual time and currentTime equals the exact
 * sum of the delays taken.
 */
package com.jalrovan.battery

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.jalrovan.AppTestRunner
import com.jalrovan.MainActivity
import com.jalrovan.ServiceLocator
import com.jalrovan.data.local.BatteryRuleState
import com.jalrovan.data.remote.ApiService
import com.jalrovan.data.remote.CommandRequest
import com.jalrovan.data.remote.UpsertBatteryRuleRequest
import com.jalrovan.data.repository.AuthRepository
import com.jalrovan.data.repository.BatteryRuleRepository
import com.jalrovan.data.repository.DeviceRepository
import com.jalrovan.service.BatteryBroadcastReceiver
import com.jalrovan.service.BatteryMonitorService
import com.jalrovan.service.BatteryRuleEnforcer
import com.jalrovan.ui.batterysettings.BatterySettingsViewModel
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Battery automation: the settings screen, the monitor service with its enforcer, the boot restart. */
@RunWith(AppTestRunner::class)
class BatteryAutomationTest {
    /**
     * An empty compose rule, because the UI comes from an ActivityScenario the test launches
     * itself; the rule only finds nodes and waits for idle.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each read goes back to ServiceLocator rather than keeping one instance.
     */
    private val store get() = ServiceLocator.batteryAutomationStore
    private val monitor = BatteryMonitorService::class.java.name

    /**
     * Registers a new user under a random address so no two tests share an account, then one
     * device per name. Callers destructure the returned ids in the order the names were given.
     */
    private fun plugs(vararg names: String) = runBlocking {
        AuthRepository().register("${UUID.randomUUID()}@example.com", "secret1", "Battery").getOrThrow()
        names.map { DeviceRepository().registerDevice("tuya-$it", it, null).getOrThrow() }
    }

    /**
     * Sticky, so a receiver registered later still gets this last battery state at once. A scale
     * of 100 makes the level a percentage, and an unplugged phone sends 0 as the plug type.
     */
    private fun battery(level: Int, plugged: Boolean) = app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_PLUGGED, if (plugged) BatteryManager.BATTERY_PLUGGED_AC else 0))

    /**
     * Polls for up to 5 seconds and lets compose go idle before each check.
     */
    private fun until(done: () -> Boolean) = rule.waitUntil(5_000) { rule.waitForIdle(); done() }

    /**
     * Title of the notification posted under id 43, or null when none is showing.
     */
    private fun alertTitle() = shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification(43)?.extras?.getString(Notification.EXTRA_TITLE)

    @Test fun settingsLoadSaveLinkAndRunTheMonitor() {
        val (desk, bed) = plugs("Desk plug", "Bed plug")
        // The bed plug's rule is stored disabled at 80 and 30, so its screen must show those
        // loaded levels and not defaults.
        runBlocking { ServiceLocator.apiService.upsertBatteryRule(bed, UpsertBatteryRuleRequest(false, 80, 30)) }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // From the device list, opens the plug, scrolls to Battery and waits until the screen is
        // built and an enabled switch shows that the rule has loaded.
        fun open(plug: String) {
            until { rule.onAllNodesWithText(plug).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(plug).performClick()
            until { rule.onAllNodesWithText("Battery").fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("Battery").performScrollTo().performClick()
            until { rule.onAllNodesWithText("Save levels").fetchSemanticsNodes().isNotEmpty() }
            until { rule.onAllNodes(isToggleable() and isEnabled()).fetchSemanticsNodes().isNotEmpty() } // rule loaded
        }
        // Sets the i-th node that has a progress action; the later store checks show that 0 is the
        // high level and 1 the low.
        fun slider(i: Int, value: Float) = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[i]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(value) }
        open("Desk plug")
        // Switching the desk plug on starts the monitor service and links this phone to the desk.
        rule.onNode(isToggleable()).performScrollTo().performClick()
        until { shadowOf(app).nextStartedService?.component?.className == monitor }
        assertTrue(store.enabled && store.linkedDeviceId == desk)

        // Two back presses leave the battery screen and the device screen, which returns to the
        // list.
        repeat(2) { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() } }
        open("Bed plug")
        rule.onNodeWithText("80%").assertExists()
        rule.onNodeWithText("30%").assertExists()
        rule.onNodeWithText("This phone already protects another plug", substring = true).assertExists()
        // Low moves to 25 before enabling, so the enable save carries 25 and relinks the phone
        // from the desk to the bed.
        slider(1, 25f)
        rule.onNode(isToggleable()).performScrollTo().performClick()
        until { store.linkedDeviceId == bed }
        // High is saved separately through the Save levels button, so the store only reaches 90
        // after that click.
        slider(0, 90f)
        rule.onNodeWithText("Save levels").performScrollTo().performClick()
        until { store.highThresholdPct == 90 }
        assertEquals(25, store.lowThresholdPct)
        val rule1 = runBlocking { BatteryRuleRepository().getRule(bed).getOrThrow()!! }
        // Enabled is stored as an integer, 1 for on.
        assertEquals(listOf(1, 90, 25), listOf(rule1.enabled, rule1.highThresholdPct, rule1.lowThresholdPct))

        // Switching off must stop the monitor and clear the store's enabled flag.
        rule.onNode(isToggleable()).performScrollTo().performClick()
        until { shadowOf(app).nextStoppedService?.component?.className == monitor }
        assertFalse(store.enabled)
        // The sliders' ranges never overlap, so the model itself refuses a low level not below high.
        BatterySettingsViewModel(bed).run {
            onLowThresholdChanged(90); save()
            assertEquals("Low threshold must be less than high threshold", uiState.value.error)
        }
    }

    @Test fun monitorSwitchesTheLinkedPlugAndChecksTheCharger() = runTest {
        val (plug) = plugs("Desk plug")
        val devices = DeviceRepository()
        // Sorted "event source" strings, so the assertions do not depend on history order; sorting
        // puts "off" before "on".
        suspend fun history() = devices.getHistory(plug).getOrThrow().map { "${it.event} ${it.source}" }.sorted()
        // Rule on with high 90 and low 20, so 15 is below low and 95 is above high.
        BatteryRuleRepository().saveRule(plug, true, 90, 20).getOrThrow()
        // Low while charging: the service's own receiver turns the plug on (no check follows).
        battery(15, plugged = true)
        // Robolectric runs onCreate and onStartCommand, and the sticky 15% charging state reaches
        // the receiver that the service registers.
        val controller = Robolectric.buildService(BatteryMonitorService::class.java).create().startCommand(0, 1)
        val service = controller.get()
        // The foreground notification uses id 42, apart from the alerts read under 43.
        assertEquals(42, shadowOf(service).lastForegroundNotificationId)
        assertEquals("battery_automation", shadowOf(service).lastForegroundNotification.channelId)
        var tries = 0
        // The on command completes off the test thread, so the loop idles the main looper and
        // sleeps, up to 200 times 20 ms or about 4 s, before asserting.
        while (history().isEmpty() && tries++ < 200) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(listOf("on battery"), history())
        controller.destroy()
        // Destroying the service must unregister its battery receiver.
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is BatteryBroadcastReceiver })

        // The service's enforcer, on this test's clock: full while charging -> off; 45 s later the
        // phone still charges -> back on, paused with its reason, alert.
        val enforcer = BatteryMonitorService::class.java.getDeclaredField("enforcer")
            .apply { isAccessible = true }.get(service) as BatteryRuleEnforcer
        battery(95, plugged = true)
        enforcer.onBatteryChanged(95, true) // re-arms after the on at low
        enforcer.onBatteryChanged(95, true)
        // Exactly one 45 s wait passed on runTest's virtual clock: 0 + 45_000.
        assertEquals(45_000, currentTime)
        // The first "on battery" comes from the earlier low start; the off and the second on come
        // from this full cycle.
        assertEquals(listOf("off battery", "on battery", "on battery"), history())
        // switch_1 true means the plug was left on after the pause.
        assertEquals(true, devices.getStatus(plug).getOrThrow()["switch_1"])
        assertFalse(store.enabled)
        assertTrue(store.pausedReason!!.startsWith("Paused"))
        assertEquals("Battery automation paused", alertTitle())

        // Re-enabled; with no token every send fails: three tries with 2, 4 and 6 s waits, still armed.
        BatteryRuleRepository().saveRule(plug, true, 90, 20).getOrThrow()
        // Kept so it can be restored; a null token makes every API call fail.
        val token = ServiceLocator.tokenStore.token
        ServiceLocator.tokenStore.token = null
        battery(15, plugged = false)
        enforcer.onBatteryChanged(15, false)
        // 45_000 + 2_000 + 4_000 + 6_000 = 57_000, and the rule stays ARMED after the failed
        // sends.
        assertEquals(57_000, currentTime)
        assertEquals(BatteryRuleState.ARMED, store.state)
        // Token back: on at low; 45 s later the phone does not charge -> alert.
        ServiceLocator.tokenStore.token = token
        enforcer.onBatteryChanged(15, false)
        // 57_000 + 45_000 = 102_000, the charging check after the successful on.
        assertEquals(102_000, currentTime)
        // One more "on battery" entry, four in all.
        assertEquals(4, history().size)
        assertEquals("Phone not charging", alertTitle())
    }

    @Test fun pauseTellsWhenThePlugCouldNotBeTurnedBackOn() = runTest {
        val (plug) = plugs("Desk plug")
        BatteryRuleRepository().saveRule(plug, true, 90, 20).getOrThrow()
        // A repository whose "on" commands never get through; "off" ones do.
        val api = ServiceLocator.apiService
        // Proxy over ApiService: any call carrying a CommandRequest whose action is "on" throws
        // IOException. Every other call goes to the real service, with InvocationTargetException
        // unwrapped so callers see the underlying exception.
        ServiceLocator.apiService = Proxy.newProxyInstance(api.javaClass.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            if ((args.firstOrNull { it is CommandRequest } as CommandRequest?)?.action == "on") throw IOException("unreachable")
            try { method.invoke(api, *args) } catch (e: InvocationTargetException) { throw e.targetException }
        } as ApiService
        // Built while the proxy is in ServiceLocator, with the real service restored right after;
        // the test relies on the repository taking the api at construction.
        val devices = DeviceRepository()
        ServiceLocator.apiService = api
        // The phone is always reported as charging and the notifier does nothing. At 95% the off
        // command goes through, then the attempt to turn the plug back on fails.
        BatteryRuleEnforcer(store, devices, pluggedInNow = { true }) { _, _ -> }.onBatteryChanged(95, true)
        assertFalse(store.enabled)
        assertTrue(store.pausedReason!!.contains("couldn't turn the plug back on, so it is still off"))
    }

    @Test fun levelsThatDidNotLoadAreNotOverwrittenByTheSwitch() {
        val (plug) = plugs("Bed plug")
        // Stored disabled at 80 and 30 before the screen's model tries to load it.
        runBlocking { ServiceLocator.apiService.upsertBatteryRule(plug, UpsertBatteryRuleRequest(false, 80, 30)) }
        val token = ServiceLocator.tokenStore.token
        // With no token the model's load fails, so it never holds the stored levels.
        ServiceLocator.tokenStore.token = null
        val settings = BatterySettingsViewModel(plug)
        until { !settings.uiState.value.isLoading }
        // The token is back before the switch, so any save the switch makes would reach the stored
        // rule.
        ServiceLocator.tokenStore.token = token
        settings.onEnabledChanged(true)
        until { !settings.uiState.value.isLoading }
        val saved = runBlocking { BatteryRuleRepository().getRule(plug).getOrThrow()!! }
        // The stored rule is unchanged: still disabled at 80 and 30.
        assertEquals(listOf(0, 80, 30), listOf(saved.enabled, saved.highThresholdPct, saved.lowThresholdPct))
    }

    @Test fun bootRestartsTheMonitorWhenEnabledAndLinked() {
        val (plug) = plugs("Desk plug")
        // Clears the recorded starts so only this broadcast's start is seen, idles the main looper
        // to deliver it, and reports whether the monitor was started.
        fun bootStarts(): Boolean {
            shadowOf(app).clearStartedServices()
            app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(app).nextStartedService?.component?.className == monitor
        }
        // No rule has been saved yet, so boot starts nothing.
        assertFalse(bootStarts())
        runBlocking { BatteryRuleRepository().saveRule(plug, true, 90, 20).getOrThrow() }
        assertTrue(bootStarts())
        runBlocking { BatteryRuleRepository().saveRule(plug, false, 90, 20).getOrThrow() }
        assertFalse(bootStarts())
    }
}
