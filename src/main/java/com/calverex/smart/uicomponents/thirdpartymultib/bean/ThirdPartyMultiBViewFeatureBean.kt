package com.calverex.smart.uicomponents.thirdpartymultib.bean

import android.content.Context
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean

/** The card's sizes in dp, as the component config's "feature" gives them. */
class ThirdPartyMultiBViewFeatureBean : FeatureBaseBean() {
    var minWidth: Float = 0f
    var padMinWidth: Float = 0f
    var padding: Float = 0f
    var topMargin: Float = 0f

    fun getMinWidth(context: Context): Float = ThingThemeUtil.dp2px(context, minWidth).toFloat()

    fun getPadMinWidth(context: Context): Float = ThingThemeUtil.dp2px(context, padMinWidth).toFloat()

    fun getPadding(context: Context): Float = ThingThemeUtil.dp2px(context, padding).toFloat()

    fun getTopMargin(context: Context): Float = ThingThemeUtil.dp2px(context, topMargin).toFloat()
}
