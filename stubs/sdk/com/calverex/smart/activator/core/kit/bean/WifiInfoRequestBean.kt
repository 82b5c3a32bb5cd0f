// Stand-in for the vendor activator kit's Wi-Fi list request.
package com.calverex.smart.activator.core.kit.bean

import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum

class WifiInfoRequestBean(
    val notificationInterval: Long = 0,
    val bizType: ThingDeviceActiveModeEnum? = null,
    val scanDeviceBean: ThingActivatorScanDeviceBean? = null,
    val uuid: String = "",
) {
    var token: String? = null
    var spaceId: Long = 0
    val timeout: Long = 0
    val size: Int = 0
}
