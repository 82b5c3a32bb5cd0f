package com.jalrovan.service

import com.jalrovan.data.local.BatteryAutomationStore
import com.jalrovan.data.local.BatteryRuleState
import com.jalrovan.data.repository.DeviceRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex

/**
 * The "stop overcharging me / keep me alive" state machine, kept free of Android types.
 * Hysteresis keeps it from fighting the user: after turning the plug OFF at [highThresholdPct]
 * it re-arms once the phone is no longer full and charging, and it only turns the plug ON again
 * when the battery is down to [lowThresholdPct]. After asking for a recharge (plug ON) it re-arms
 * as soon as the level is above [lowThresholdPct].
 *
 * Notifications are delivered through a callback so this stays platform-free.
 */
class BatteryRuleEnforcer(
    private val store: BatteryAutomationStore,
    private val deviceRepository: DeviceRepository,
    private val pluggedInNow: () -> Boolean,
    private val notify: (title: String, message: String) -> Unit
) {
    private val busy = Mutex()

    /** Called on every battery-level update. Updates arriving while an earlier one is still being
     *  evaluated (including its verification wait) are dropped. */
    suspend fun onBatteryChanged(levelPct: Int, isPluggedIn: Boolean) {
        // A dropped update is not queued. The next battery update evaluates the latest level
        // instead, and the lock stays held through any 45 s verification wait.
        if (!busy.tryLock()) return
        try {
            evaluate(levelPct, isPluggedIn)
        } finally {
            busy.unlock()
        }
    }

    private suspend fun evaluate(levelPct: Int, isPluggedIn: Boolean) {
        if (!store.enabled || !store.hasLinkedDevice()) return
        val deviceId = store.linkedDeviceId
        val high = store.highThresholdPct
        val low = store.lowThresholdPct

        // In ARMED with neither condition met (e.g. high 90, low 20, level 50), nothing is sent.
        when (store.state) {
            BatteryRuleState.ARMED -> when {
                // Full (or over) -> cut power so we stop charging.
                isPluggedIn && levelPct >= high -> {
                    // State only advances after a successful send. If every attempt fails it stays
                    // ARMED, so the next update at or above high tries again.
                    if (sendWithRetry(deviceId, turnOn = false)) {
                        store.state = BatteryRuleState.OFF_SENT_AT_FULL
                        verifyOff(deviceId)
                    }
                }
                // Low -> turn power on to recharge.
                levelPct <= low -> {
                    if (sendWithRetry(deviceId, turnOn = true)) {
                        store.state = BatteryRuleState.ON_SENT_AT_LOW
                        // Not charging yet: check again later and tell the user if it still isn't.
                        if (!isPluggedIn) verifyOn()
                    }
                }
            }
            BatteryRuleState.OFF_SENT_AT_FULL ->
                // Stay off while still full and charging; otherwise re-arm.
                if (!(levelPct >= high && isPluggedIn)) store.state = BatteryRuleState.ARMED
            BatteryRuleState.ON_SENT_AT_LOW ->
                // Charging; as soon as it's off low, re-arm so the full cutoff applies.
                if (levelPct > low) store.state = BatteryRuleState.ARMED
        }
    }

    /**
     * After cutting power at full, confirm the phone actually stopped drawing power. If it's still on
     * the charger after [VERIFY_MS], the phone is on a *different* charger than the plug — act.
     */
    private suspend fun verifyOff(deviceId: Int) {
        delay(VERIFY_MS)
        if (!pluggedInNow()) return  // stopped charging -> plug really is the charger, all good
        // Try to turn the plug back on, then stop the automation and tell the user.
        val restored = sendWithRetry(deviceId, turnOn = true)
        // With enabled false, evaluate returns early on every update until automation is turned
        // back on.
        store.enabled = false
        val msg =
            "Paused: when SPlug turned the plug off, this phone kept charging, so it's on a different charger. " +
                (if (restored) "SPlug turned the plug back on." else "SPlug couldn't turn the plug back on, so it is still off.") +
                " Turn this back on only on the phone that charges from this plug."
        store.pausedReason = msg
        notify("Battery automation paused", msg)
    }

    /** After asking for charge at low, confirm the phone actually started drawing power. */
    private suspend fun verifyOn() {
        delay(VERIFY_MS)
        if (pluggedInNow()) return
        notify(
            "Phone not charging",
            "SPlug turned the plug on because your battery is low, but this phone hasn't started charging. Is it connected to the charger on that plug?"
        )
    }

    private suspend fun sendWithRetry(deviceId: Int, turnOn: Boolean, attempts: Int = 3): Boolean {
        repeat(attempts) { i ->
            if (deviceRepository.sendCommand(deviceId, turnOn, "battery_auto").isSuccess) return true
            // Waits 2 s, 4 s, then 6 s. The wait also follows the last failed attempt, so three
            // failures take about 12 s before returning false.
            delay(2000L * (i + 1))
        }
        return false
    }

    private companion object {
        const val VERIFY_MS = 45_000L
    }
}
