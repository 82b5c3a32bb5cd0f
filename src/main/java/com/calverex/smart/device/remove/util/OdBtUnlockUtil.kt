package com.calverex.smart.device.remove.util

import android.content.Context

object OdBtUnlockUtil {
    /** Whether the outdoor device has reported its bluetooth unlock data on this phone. */
    fun reportDataIsExit(context: Context, devId: String): Boolean =
        context.getSharedPreferences("od_bt_unlock_report", Context.MODE_PRIVATE).contains(devId)
}
