/*
 * Saves and loads a device's battery rule through the API and keeps the local automation store in
 * step with it. The local store is changed only after the remote save returns.
 */
package com.jalrovan.data.repository

import com.jalrovan.ServiceLocator
import com.jalrovan.data.local.BatteryAutomationStore
import com.jalrovan.data.remote.ApiService
import com.jalrovan.data.remote.BatteryRuleDto
import com.jalrovan.data.remote.UpsertBatteryRuleRequest

class BatteryRuleRepository {
    private val api: ApiService = ServiceLocator.apiService
    private val store: BatteryAutomationStore = ServiceLocator.batteryAutomationStore

    /**
     * Any thrown error becomes a failed Result, and a missing rule comes back as a success holding
     * null.
     */
    suspend fun getRule(deviceId: Int): Result<BatteryRuleDto?> = runCatching {
        api.getBatteryRule(deviceId).rule
    }

    suspend fun saveRule(
        deviceId: Int,
        enabled: Boolean,
        highThresholdPct: Int,
        lowThresholdPct: Int,
    ): Result<Boolean> = runCatching {
        // If this call throws, runCatching returns a failure before any local value changes.
        api.upsertBatteryRule(
            deviceId,
            UpsertBatteryRuleRequest(
                enabled = enabled,
                highThresholdPct = highThresholdPct,
                lowThresholdPct = lowThresholdPct,
            ),
        )

        if (enabled) {
            store.linkedDeviceId = deviceId
            store.highThresholdPct = highThresholdPct
            store.lowThresholdPct = lowThresholdPct
            store.enabled = true
            // Re-enabling clears any paused state.
            store.pausedReason = null
        } else if (store.linkedDeviceId == deviceId) {
            // The rule for the linked device was turned off: disable automation locally.
            store.enabled = false
            store.pausedReason = null
        }
        // Returns the local enabled flag, not the saved value. For example, disabling device 5
        // while device 3 is linked and enabled still returns true.
        store.enabled
    }
}
