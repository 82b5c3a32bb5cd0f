package com.calverex.smart.uibizcomponents.basecontainer.bean

import com.calverex.smart.uibizcomponents.bean.AttributesBean

class LayoutBean {
    var height: String? = null
    var padHeight: String? = null

    /** Sub-component key -> its place in the layout. */
    var content: Map<String, @JvmSuppressWildcards Content>? = null

    class Content {
        /** Drawing order: higher levels are added later, above the others. */
        var level: Int = 0
        var weightH: Int = 0
        var weightV: Int = 0
        var width: String? = null
        var height: String? = null
        var padWidth: String? = null
        var padHeight: String? = null
        var left: AttributesBean? = null
        var right: AttributesBean? = null
        var top: AttributesBean? = null
        var bottom: AttributesBean? = null
        var centerX: AttributesBean? = null
        var centerY: AttributesBean? = null
    }
}
