// Stand-in for the vendor scene module's device helpers: devices and data point types, read from the cloud.
package com.calverex.smart.scene.business.util

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean

object DeviceUtil {
    fun getDevice(devId: String): DeviceBean? = ThingHomeSdk.getDataInstance().getDeviceBean(devId)

    /** The type of a data point as its current value shows it: "bool", "value" or "enum"; null for an unknown one. */
    fun getDeviceDpType(devId: String, dpId: String): String? =
        when (getDevice(devId)?.dps?.get(dpId)) {
            null -> null
            is Boolean -> "bool"
            is Number -> "value"
            else -> "enum"
        }
}
