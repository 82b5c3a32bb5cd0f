// Stand-in for the vendor activator kit's capability checks.
package com.calverex.smart.activator.core.kit.utils

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean

val ThingActivatorScanDeviceBean.isSupport4GActive: Boolean
    get() = support4G
