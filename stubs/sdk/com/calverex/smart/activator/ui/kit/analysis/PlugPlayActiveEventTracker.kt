// Stand-in for the vendor activator kit's plug-and-play analytics: logs the device it tracks.
package com.calverex.smart.activator.ui.kit.analysis

import android.util.Log

object PlugPlayActiveEventTracker {
    fun bindCurrentDevice(productId: String?, deviceId: String?, uiFrom: Int, isPP: Boolean, isBatchActive: Boolean) {
        Log.i("PlugPlayEvents", "tracking $productId ($deviceId) from $uiFrom, plug&play $isPP, batch $isBatchActive")
    }
}
