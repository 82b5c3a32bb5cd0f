package com.calverex.smart.uibizcomponents.external

data class SpecialNativeRule(val componentName: String, val templateNo: Int)
