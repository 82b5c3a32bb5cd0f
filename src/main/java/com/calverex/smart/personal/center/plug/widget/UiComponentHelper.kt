package com.calverex.smart.personal.center.plug.widget

import com.calverex.smart.uibizcomponents.ComponentConfigLoader
import com.calverex.smart.uibizcomponents.utils.UIConfigUtil

internal object UiComponentHelper {
    /** The component's configured feature, or the given default where it has no configuration. */
    fun <T> getFeature(componentName: String, featureClz: Class<T>, default: () -> T): T =
        if (ComponentConfigLoader.getComponentConfig(componentName) != null) {
            UIConfigUtil.getFeatureBean(componentName, featureClz)
        } else {
            default()
        }
}
