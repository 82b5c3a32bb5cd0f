package com.calverex.smart.uibizcomponents.personalinfocard.bean

import android.content.Context
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils

/** The personal rows' look, as the component config's "feature" gives it (colour, corner and dimension expressions). */
class ThingPersonalCardFeatureBean : FeatureBaseBean() {
    var iconfontStyle: String? = null
    var backgroundColor: String? = null
    var cornerRadius: String? = null
    var minWidth: Int = 0
    var padMinWidth: Int = 0
    var sectionSpace: String? = null
    var padding: String? = null
    var itemSpace: String? = null
    var padItemSpace: String? = null

    fun getPadding(context: Context): Float = UIBizComponentUtils.calculateDimenExpressionPixel(padding ?: "0")

    fun getSectionSpace(context: Context): Float = UIBizComponentUtils.calculateDimenExpressionPixel(sectionSpace ?: "0")
}
