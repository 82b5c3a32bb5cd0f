package com.calverex.smart.uicomponents.thirdpartysingleb.bean

import android.content.Context
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils

/** The card's icon font style and sizes, as the component config's "feature" gives them (padding a dimension expression). */
class ThirdPartySingleBViewFeatureBean : FeatureBaseBean() {
    var iconfontStyle: String? = null
    var padding: String? = null
    var topMargin: Float = 0f

    fun getPadding(context: Context): Float = UIBizComponentUtils.calculateDimenExpressionPixel(padding ?: "0")

    fun getTopMargin(context: Context): Float = ThingThemeUtil.dp2px(context, topMargin).toFloat()
}
