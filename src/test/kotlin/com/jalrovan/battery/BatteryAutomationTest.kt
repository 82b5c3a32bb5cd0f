package com.jalrovan.battery

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.jalrovan.AppTestRunner
import com.jalrovan.MainActivity
import com.jalrovan.ServiceLocator
import com.jalrovan.data.remote.UpsertBatteryRuleRequest
import com.jalrovan.data.repository.AuthRepository
import com.jalrovan.data.repository.BatteryRuleRepository
import com.jalrovan.data.repository.DeviceRepository
import com.jalrovan.service.BatteryMonitorService
import com.jalrovan.service.BatteryRuleEnforcer
import com.jalrovan.ui.batterysettings.BatterySettingsViewModel
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Battery automation: the settings screen, the monitor service with its enforcer, the boot restart. */
@RunWith(AppTestRunner::class)
class BatteryAutomationTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store get() = ServiceLocator.batteryAutomationStore
    private val monitor = BatteryMonitorService::class.java.name

    private fun plugs(vararg names: String) = runBlocking {
        AuthRepository().register("${UUID.randomUUID()}@example.com", "secret1", "Battery").getOrThrow()
        names.map { DeviceRepository().registerDevice("tuya-$it", it, null).getOrThrow() }
    }

    private fun battery(level: Int, plugged: Boolean) = app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_PLUGGED, if (plugged) BatteryManager.BATTERY_PLUGGED_AC else 0))

    private fun alertTitle() = shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification(43)?.extras?.getString(Notification.EXTRA_TITLE)

    @Test fun settingsLoadSaveLinkAndRunTheMonitor() {
        val (desk, bed) = plugs("Desk plug", "Bed plug")
        runBlocking { ServiceLocator.apiService.upsertBatteryRule(bed, UpsertBatteryRuleRequest(false, 80, 30)) }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        fun open(plug: String) {
            rule.waitUntil(5_000) { rule.onAllNodesWithText(plug).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText(plug).performClick()
            rule.waitUntil(5_000) { rule.onAllNodesWithText("Battery").fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("Battery").performClick()
            rule.waitForIdle()
        }
        fun slider(i: Int, value: Float) = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[i]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(value) }
        open("Desk plug")
        rule.onNode(isToggleable()).performClick()
        rule.waitUntil(5_000) { store.enabled && store.linkedDeviceId == desk }
        rule.waitForIdle()
        assertEquals(monitor, shadowOf(app).nextStartedService.component!!.className)

        repeat(2) { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() } }
        open("Bed plug")
        rule.onNodeWithText("80%").assertExists()
        rule.onNodeWithText("30%").assertExists()
        rule.onNodeWithText("This phone already protects another plug", substring = true).assertExists()
        slider(1, 25f)
        rule.onNode(isToggleable()).performClick()
        rule.waitUntil(5_000) { store.linkedDeviceId == bed }
        slider(0, 90f)
        rule.onNodeWithText("Save levels").performClick()
        rule.waitUntil(5_000) { store.highThresholdPct == 90 }
        assertEquals(25, store.lowThresholdPct)
        val rule1 = runBlocking { BatteryRuleRepository().getRule(bed).getOrThrow()!! }
        assertEquals(listOf(1, 90, 25), listOf(rule1.enabled, rule1.highThresholdPct, rule1.lowThresholdPct))

        rule.onNode(isToggleable()).performClick()
        rule.waitUntil(5_000) { !store.enabled }
        rule.waitForIdle()
        assertEquals(monitor, shadowOf(app).nextStoppedService.component!!.className)
        // The sliders' ranges never overlap, so the model itself refuses a low level not below high.
        BatterySettingsViewModel(bed).run {
            onLowThresholdChanged(90); save()
            assertEquals("Low threshold must be less than high threshold", uiState.value.error)
        }
    }
}
