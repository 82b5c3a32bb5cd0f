// Stand-in for the vendor activator kit's shared pairing state: the room pairing started from, the device to re-scan, logs the guide screens opened.
package com.calverex.smart.activator.ui.kit.constant

import android.util.Log
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean

object ActivatorContext {
    /** The room that pairing was started from; 0 when none. */
    @JvmField
    var mCurrentRoomId: Long = 0

    /** The found device whose QR code is to be scanned to replace its product. */
    @JvmField
    var targetReplacePidScanBean: ThingActivatorScanDeviceBean? = null

    fun trackData(type: Int) {
        Log.i("ActivatorContext", "guide opened for type $type")
    }
}
