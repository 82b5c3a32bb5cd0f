package com.calverex.smart.uicomponents.thirdparty.bean

import android.content.Context
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean
import com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils

/** The card's icon font style, padding and section space, as the component config's "feature" gives them (dimension expressions). */
class ThirdPartyFeatureBean : FeatureBaseBean() {
    var iconfontStyle: String? = null
    var padding: String? = null
    var sectionSpace: String? = null

    fun getPadding(context: Context): Float = UIBizComponentUtils.calculateDimenExpressionPixel(padding ?: "0")
}
