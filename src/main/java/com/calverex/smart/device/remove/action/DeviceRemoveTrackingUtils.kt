package com.calverex.smart.device.remove.action

import com.calverex.smart.android.common.utils.L

object DeviceRemoveTrackingUtils {
    /** type "0": unbind, "1": unbind and clear data. */
    fun statDeviceDeleteEvent(devId: String, type: String) {
        L.i("Device_remove", "device delete devId=$devId type=$type")
    }
}
