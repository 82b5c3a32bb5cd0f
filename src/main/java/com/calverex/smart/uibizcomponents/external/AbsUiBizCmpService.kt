package com.calverex.smart.uibizcomponents.external

import android.content.Context
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean

abstract class AbsUiBizCmpService {

    abstract fun registerUiBizComponent(componentN: String, componentClz: String)

    abstract fun registerUiBizComponent(componentN: String, componentClz: Class<*>)

    abstract fun <T> newUiBizComponent(context: Context, componentName: String, interfaceClz: Class<T>): T?

    abstract fun <T : FeatureBaseBean> getFeatureBean(context: Context, componentName: String, featureClz: Class<T>): T

    abstract fun getAllTemplateCustomConfig(customConfig: Map<String, String>?): Map<String, String>?

    abstract fun isTemplateImpl(context: Context, componentName: String): Boolean

    abstract fun getSpecialNativeRules(): List<SpecialNativeRule>

    /** Adds to the list getSpecialNativeRules gives, which is the service's own mutable list. */
    fun registerSpecialNativeRule(rule: SpecialNativeRule) {
        (getSpecialNativeRules() as MutableList<SpecialNativeRule>).add(rule)
    }

    /** A component that a special native rule names keeps its native view. */
    fun isSpecialNativeRule(componentName: String, templateNo: Int?): Boolean =
        getSpecialNativeRules().any { it.isSpecialNativeRule(componentName, templateNo) }
}
