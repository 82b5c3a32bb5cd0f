// Stand-in for the vendor activator kit's capability checks.
package com.calverex.smart.activator.core.kit.utils

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.sdk.bean.DeviceBean

fun isSupport4GActive(bean: ThingActivatorScanDeviceBean): Boolean = bean.isSupport4GActive()

/** A device that tells its Wi-Fi list before activation: the Bluetooth multi-mode ones. */
fun isSupportObtainWifiListBeforeActive(bean: ThingActivatorScanDeviceBean): Boolean =
    bean.supprotActivatorTypeList.contains(com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum.MULT_MODE)

/** A MAC address as the list keys it: lower case, without colons. */
fun lowAndRemoveColon(mac: String?): String? = mac?.lowercase()?.replace(":", "")

/** Whether an activated device is the Matter device found under [uniqueId] (by its MAC address). */
fun DeviceBean.isSameMatterDiscoverDevice(uniqueId: String?): Boolean =
    uniqueId != null && mac != null && lowAndRemoveColon(mac) == lowAndRemoveColon(uniqueId)
