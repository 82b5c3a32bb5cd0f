package com.calverex.smart.uibizcomponents.home.devicecard.feature

/** The grid card's config: its least width in dp, on a phone and on a pad. */
class HomeDeviceGridCardFeatureBean : HomeDeviceCardFeatureBean() {
    var minWidth: Int? = null
    var padMinWidth: Int? = null
}
