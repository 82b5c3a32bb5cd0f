/*
 * Turns each battery broadcast's raw level and scale extras into a whole percentage and a
 * plugged-in flag, and passes both to the callback given at construction.
 */
package com.jalrovan.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

/** Hands each battery-changed broadcast on as a level percentage and a plugged-in flag. */
class BatteryBroadcastReceiver(
    private val onChange: (levelPct: Int, isPluggedIn: Boolean) -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // A missing level reads as -1 and a zero scale would divide by zero, so such broadcasts
        // are dropped without a callback.
        if (level < 0 || scale <= 0) return
        // Integer division rounds down, so level 57 on scale 200 gives 28; any nonzero plug type
        // counts as plugged in.
        onChange(level * 100 / scale, intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0)
    }
}
