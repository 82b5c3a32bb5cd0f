package com.calverex.smart.uibizcomponents.homedevicelinearcard.feature

import com.calverex.smart.uibizcomponents.home.devicecard.feature.HomeDeviceCardFeatureBean

/** The list card's "feature" config. */
class HomeDeviceLinearCardFeatureBean : HomeDeviceCardFeatureBean()
