package com.calverex.smart.uibizcomponents

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.thingpackconfig.PackConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * The loaded UI-biz component configs: component name -> {"templateNo", "layout", "feature",
 * "themes": {sub-component key -> theme id}}.
 */
object ComponentConfigLoader {
    private val components = ConcurrentHashMap<String, JSONObject>()
    private val themeIds = ConcurrentHashMap.newKeySet<String>()

    @JvmStatic
    fun getComponentConfig(componentName: String): JSONObject? = components[componentName]

    @JvmStatic
    fun hasThemeConfig(themeId: String?): Boolean = themeId != null && themeIds.contains(themeId)

    /** Loads each component's config JSON and returns component name -> its template number. */
    @JvmStatic
    fun getAllCmpTemplateConfig(customConfig: Map<String, String>): Map<String, String> {
        val templates = mutableMapOf<String, String>()
        for ((name, json) in customConfig) {
            val config = JSON.parseObject(json) ?: continue
            components[name] = config
            config.getJSONObject("themes")?.values?.forEach { themeIds.add(it.toString()) }
            config.getString("templateNo")?.let {
                templates[name] = it
                PackConfig.VALUES["template_$name"] = it
            }
        }
        return templates
    }
}
