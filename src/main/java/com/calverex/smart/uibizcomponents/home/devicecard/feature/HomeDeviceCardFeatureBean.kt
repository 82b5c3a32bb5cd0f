package com.calverex.smart.uibizcomponents.home.devicecard.feature

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean

/** A device card's "feature" config: its icon font style and the status line's alignment (1: centred). */
open class HomeDeviceCardFeatureBean : FeatureBaseBean() {
    var iconfontStyle: String? = null
    var statusAlign: Int = 0
}
