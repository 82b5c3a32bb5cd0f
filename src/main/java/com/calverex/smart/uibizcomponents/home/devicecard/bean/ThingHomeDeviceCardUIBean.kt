package com.calverex.smart.uibizcomponents.home.devicecard.bean

import android.content.Context
import com.calverex.smart.uibizcomponents.home.devicecard.api.IHomeDeviceCardUIBean
import com.calverex.smart.uibizcomponents.home.devicecard.feature.HomeDeviceCardFeatureBean
import com.calverex.smart.uibizcomponents.homedevicelinearcard.ILargeDeviceCardDescriber
import com.calverex.smart.uibizcomponents.iconfonts.setIconfont

/** A device card's look over its describer's views. */
open class ThingHomeDeviceCardUIBean(override val describer: ILargeDeviceCardDescriber) : IHomeDeviceCardUIBean {
    override val featureBean: HomeDeviceCardFeatureBean
        get() = describer.getFeatureBean()

    /** The function arrow shows in the card's icon font. */
    fun initial(context: Context) {
        describer.getArrowView()?.setIconfont(featureBean.iconfontStyle, "home_arrow_right")
    }
}
