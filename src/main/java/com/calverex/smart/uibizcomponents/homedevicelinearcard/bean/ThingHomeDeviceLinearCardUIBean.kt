package com.calverex.smart.uibizcomponents.homedevicelinearcard.bean

import com.calverex.smart.uibizcomponents.home.devicecard.bean.ThingHomeDeviceCardUIBean
import com.calverex.smart.uibizcomponents.homedevicelinearcard.ILargeDeviceCardDescriber

/** The list card's look: that of a device card. */
class ThingHomeDeviceLinearCardUIBean(describer: ILargeDeviceCardDescriber) : ThingHomeDeviceCardUIBean(describer)
