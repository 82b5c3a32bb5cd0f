package com.calverex.smart.uibizcomponents.basecontainer.bean

class LayoutBean {
    /** Sub-component key -> its place in the layout. */
    var content: Map<String, @JvmSuppressWildcards Any>? = null
}
