package com.jalrovan.data.local

import android.content.Context
import android.content.SharedPreferences

/**
 * Battery-automation rule: links one plug and drives it from the battery level.
 */
class BatteryAutomationStore(context: Context) {

    private val prefs = context.getSharedPreferences("battery_automation", Context.MODE_PRIVATE)

    /** The linked plug, or -1 when no rule is linked. */
    var linkedDeviceId: Int
        get() = prefs.getInt(KEY_DEVICE_ID, -1)
        set(value) = changeRule({ putInt(KEY_DEVICE_ID, value) }, prefs.getInt(KEY_DEVICE_ID, -1) != value)

    /**
     * Defaults to off. protects() ignores the linked plug while this is false.
     */
    var enabled: Boolean
        get() = prefs.getBoolean(KEY_ENABLED, false)
        set(value) = changeRule({ putBoolean(KEY_ENABLED, value) }, prefs.getBoolean(KEY_ENABLED, false) != value)

    /** Upper battery level of the rule. */
    var highThresholdPct: Int
        get() = prefs.getInt(KEY_HIGH, 100)
        set(value) = changeRule({ putInt(KEY_HIGH, value) }, prefs.getInt(KEY_HIGH, 100) != value)

    /** Lower battery level of the rule. */
    var lowThresholdPct: Int
        get() = prefs.getInt(KEY_LOW, 20)
        set(value) = changeRule({ putInt(KEY_LOW, value) }, prefs.getInt(KEY_LOW, 20) != value)

    /**
     * A missing state reads as ARMED. Any stored text must match a constant name exactly, or
     * valueOf throws. Writing state never touches the config keys.
     */
    var state: BatteryRuleState
        get() = BatteryRuleState.valueOf(
            prefs.getString(KEY_STATE, "ARMED")!!,
        )
        set(value) = prefs.edit().putString(KEY_STATE, value.name).apply()

    /** Why the rule stopped acting. Null when it is not paused. */
    var pausedReason: String?
        get() = prefs.getString(KEY_PAUSED_REASON, null)
        set(value) = prefs.edit().putString(KEY_PAUSED_REASON, value).apply()

    /**
     * -1 is the not-linked value and also the default when nothing is stored.
     */
    fun hasLinkedDevice(): Boolean = linkedDeviceId != -1

    /** True when [deviceId] is the live battery-rule plug. */
    fun protects(deviceId: Int): Boolean = enabled && linkedDeviceId == deviceId

    /**
     * Apply a config edit and, when it actually changed, reset the state machine to
     * ARMED — without switching the plug on or off itself.
     */
    private fun changeRule(write: SharedPreferences.Editor.() -> Unit, changed: Boolean) {
        // The config value and the state reset go through one editor so they are written together.
        // `changed` is read before the write, so setting the same value again keeps the current
        // state.
        val editor = prefs.edit()
        editor.write()
        if (changed) editor.putString(KEY_STATE, "ARMED")
        editor.apply()
    }

    companion object {
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_ENABLED = "enabled"
        private const val KEY_HIGH = "high_threshold_pct"
        private const val KEY_LOW = "low_threshold_pct"
        private const val KEY_STATE = "state"
        private const val KEY_PAUSED_REASON = "paused_reason"
    }
}
