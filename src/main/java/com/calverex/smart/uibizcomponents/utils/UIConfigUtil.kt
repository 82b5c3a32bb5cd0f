/*
 * Reads one component's JSON config from ComponentConfigLoader and pulls out a single named
 * section. The sections are the "themes" entries, the "layout" object, the "unSpecifiedStyle"
 * flag, and the "container" and "feature" objects, which fastjson maps onto bean classes.
 */
package com.calverex.smart.uibizcomponents.utils

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.uibizcomponents.ComponentConfigLoader

object UIConfigUtil {

    /**
     * Wraps only the "layout" object.
     */
    class ComponentsConfigBean(val layout: JSONObject?)

    @JvmStatic
    fun getThemeId(componentName: String, elementName: String): String? =
        ComponentConfigLoader.getComponentConfig(componentName)?.getJSONObject("themes")?.getString(elementName)

    /**
     * Returns null only when the component has no config; a config with no "layout" still gives a
     * bean, whose layout is null.
     */
    @JvmStatic
    fun getComponentConfigBean(componentName: String): ComponentsConfigBean? =
        ComponentConfigLoader.getComponentConfig(componentName)?.let { ComponentsConfigBean(it.getJSONObject("layout")) }

    /**
     * Returns null when any step is missing, whereas getFeatureBean builds a default bean instead.
     */
    @JvmStatic
    fun <T> getContainerBean(componentName: String, containerClz: Class<T>): T? =
        ComponentConfigLoader.getComponentConfig(componentName)?.getJSONObject("container")?.toJavaObject(containerClz)

    /** A component configured as `"unSpecifiedStyle": true` is hidden. */
    @JvmStatic
    fun isUnSpecifiedStyleComp(componentName: String): Boolean =
        ComponentConfigLoader.getComponentConfig(componentName)?.getBooleanValue("unSpecifiedStyle") == true

    /** The component's "feature" config, or the bean's defaults where it has none. */
    @JvmStatic
    fun <T> getFeatureBean(componentName: String, featureClz: Class<T>): T =
        ComponentConfigLoader.getComponentConfig(componentName)?.getJSONObject("feature")?.toJavaObject(featureClz)
            ?: featureClz.getDeclaredConstructor().newInstance()
}
