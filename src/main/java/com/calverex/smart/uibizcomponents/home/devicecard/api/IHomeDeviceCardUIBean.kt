package com.calverex.smart.uibizcomponents.home.devicecard.api

import com.calverex.smart.uibizcomponents.home.devicecard.feature.HomeDeviceCardFeatureBean
import com.calverex.smart.uibizcomponents.homedevicelinearcard.ILargeDeviceCardDescriber

/** A device card's feature config and the views that the home page binds a device to. */
interface IHomeDeviceCardUIBean {
    val featureBean: HomeDeviceCardFeatureBean

    val describer: ILargeDeviceCardDescriber
}
