package com.calverex.smart.uibizcomponents.external

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.api.MicroContext
import com.calverex.smart.uibizcomponents.utils.TemplateUtils
import kotlin.reflect.KClass

/**
 * A component's implementation: the UI-biz service's component for its template where there is
 * one, else the native view for the template number, else the plain native view.
 */
class ApiFacade<T : Any>(
    private val context: Context,
    private val componentName: String,
    private val type: KClass<T>,
    private val nativeCreator: (Context, AttributeSet?, Int) -> T,
    private val nativeCreatorV1: (Context, AttributeSet?, Int, Int?) -> T?
) {
    val value: T by lazy {
        MicroContext.findServiceByInterface<AbsUiBizCmpService>(AbsUiBizCmpService::class.java.name)
            ?.newUiBizComponent(context, componentName, type.java)
            ?: nativeCreatorV1(context, null, 0, TemplateUtils.getTemplateNo(context, componentName))
            ?: nativeCreator(context, null, 0)
    }
}
