package com.jalrovan.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalrovan.ServiceLocator

/** Restarts the battery monitor after a reboot if battery automation is enabled with a linked device. */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        // Init runs only when this process has not done it already, so it never runs twice.
        if (!isInitialized()) ServiceLocator.init(context)
        val store = ServiceLocator.batteryAutomationStore
        if (store.enabled && store.hasLinkedDevice()) {
            BatteryMonitorService.start(context)
        }
    }

    // The locator counts as initialized once its token store can be read.
    private fun isInitialized(): Boolean =
        try {
            ServiceLocator.tokenStore
            true
        } catch (e: UninitializedPropertyAccessException) {
            false
        }
}
