package com.calverex.smart.uibizcomponents.external

/** Names components that keep their native view whatever template the config gives them. */
interface SpecialNativeRule {
    fun isSpecialNativeRule(componentName: String, templateNo: Int?): Boolean

    fun provideNativeComponentNames(): List<String>
}
