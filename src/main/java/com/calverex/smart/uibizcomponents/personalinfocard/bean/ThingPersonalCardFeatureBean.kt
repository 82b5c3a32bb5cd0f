package com.calverex.smart.uibizcomponents.personalinfocard.bean

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean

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
    var isNoColorFilter: Boolean = false
}
