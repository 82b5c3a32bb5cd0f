/*
 * Reads total RAM through the ActivityManager; UNKNOWN covers a missing service or size.
 */
package com.zenlanex.smart.gzlminiapp.core.utils

import android.app.ActivityManager
import android.content.Context

/** Ranks the device by its memory. */
object DeviceUtil {
    enum class LEVEL { HIGH, MIDDLE, LOW, UNKNOWN }

    fun getLevel(context: Context): LEVEL {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return LEVEL.UNKNOWN
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        val gb = 1024L * 1024 * 1024
        // Thresholds are inclusive: exactly 6 GiB is HIGH, 4 GiB is MIDDLE, 2 GiB is LOW, and a
        // zero reading is UNKNOWN.
        return when {
            info.totalMem >= 6 * gb -> LEVEL.HIGH
            info.totalMem >= 3 * gb -> LEVEL.MIDDLE
            info.totalMem > 0 -> LEVEL.LOW
            else -> LEVEL.UNKNOWN
        }
    }
}
