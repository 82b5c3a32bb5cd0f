package com.calverex.smart.uibizcomponents.bean

/** One constraint of a sub-component: to which view (`super` for the container), which side, the offset. */
class AttributesBean {
    var to: String? = null
    var side: String = ""
    var offset: String? = null
    var bind: List<String>? = null
}
