package com.calverex.smart.uicomponents.thirdpartysingleb.bean

import android.content.Context
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean

/** The card's icon font style and sizes in dp, as the component config's "feature" gives them. */
class ThirdPartySingleBViewFeatureBean : FeatureBaseBean() {
    var iconfontStyle: String? = null
    var padding: Float = 0f
    var topMargin: Float = 0f

    fun getPadding(context: Context): Float = ThingThemeUtil.dp2px(context, padding).toFloat()

    fun getTopMargin(context: Context): Float = ThingThemeUtil.dp2px(context, topMargin).toFloat()
}
