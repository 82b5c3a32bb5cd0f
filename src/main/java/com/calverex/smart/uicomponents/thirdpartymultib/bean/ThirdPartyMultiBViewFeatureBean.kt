/*
 * The getters convert on every call, so a changed field takes effect at the next read. An unset
 * expression counts as "0" and gives 0 px.
 */
package com.calverex.smart.uicomponents.thirdpartymultib.bean

import android.content.Context
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils

/** The card's icon font style and sizes, as the component config's "feature" gives them (dimension expressions, top margin in dp). */
class ThirdPartyMultiBViewFeatureBean : FeatureBaseBean() {
    var iconfontStyle: String? = null
    var minWidth: String? = null
    var padMinWidth: String? = null
    var padding: String? = null
    var itemSpace: String? = null
    /**
     * A plain dp number rather than an expression; getTopMargin converts it with
     * ThingThemeUtil.dp2px.
     */
    var topMargin: Float = 0f

    /**
     * A minWidth of "16" gives 16 × density px, which is 32 on a density-2 screen; a null minWidth
     * reads as "0" and gives 0 px.
     */
    fun getMinWidth(context: Context): Float = UIBizComponentUtils.calculateDimenExpressionPixel(minWidth ?: "0")

    fun getPadMinWidth(context: Context): Float = UIBizComponentUtils.calculateDimenExpressionPixel(padMinWidth ?: "0")

    fun getPadding(context: Context): Float = UIBizComponentUtils.calculateDimenExpressionPixel(padding ?: "0")

    fun getTopMargin(context: Context): Float = ThingThemeUtil.dp2px(context, topMargin).toFloat()
}
