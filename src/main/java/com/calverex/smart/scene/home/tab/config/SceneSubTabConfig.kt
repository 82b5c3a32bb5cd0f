package com.calverex.smart.scene.home.tab.config

import com.calverex.smart.ai.assistant.api.AIAssistantEnableService
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.thingpackconfig.PackConfig
import java.util.Locale
import org.json.JSONArray

/**
 * 场景首页子 Tab 开关配置。
 *
 * 配置源：NG Key `scene_sub_tab`（通过 [PackConfig.getString] 读取）。
 * 按 JSON 数组格式配置，例如：
 *   [ "manual", "automation", "app" ]
 *
 * | 数组值 | label |
 * |---|---|
 * | "manual"     | 1 |
 * | "automation" | 2 |
 * | "app"        | 3（仅在支持 AI 助手时展示） |
 * | 缺失 Key / 空数组 / JSON 解析失败 | 默认 1/2 |
 */
object SceneSubTabConfig {

    private const val TAG = "SceneSubTabConfig"
    private const val NG_KEY_TABS = "scene_sub_tab"

    /** Tab 模型 label */
    private const val LABEL_MANUAL = 1
    private const val LABEL_AUTOMATION = 2
    private const val LABEL_APP = 3

    private val DEFAULT_TABS = listOf(LABEL_MANUAL, LABEL_AUTOMATION)

    fun getEnabledTabs(): List<Int> {
        // A missing key reads as the empty default, so it takes the same fallback path as an
        // explicitly blank value.
        val rawValue = PackConfig.getString(NG_KEY_TABS, "")!!
        val tabs = parseRawTabs(rawValue)
            .ifEmpty {
                if (rawValue.isBlank()) {
                    L.i(TAG, "$NG_KEY_TABS not configured, fallback to default")
                } else {
                    L.w(TAG, "$NG_KEY_TABS parse empty, raw=$rawValue, fallback to default")
                }
                DEFAULT_TABS
            }

        // If the service is absent, AI support counts as false, so the app tab is dropped.
        val aiAssistantEnableService = serviceOf(AIAssistantEnableService::class)
        val aiSupport = aiAssistantEnableService != null && aiAssistantEnableService.enableNGAssistant()

        // APP Tab 仅在支持 AI 助手时保留
        val gated = tabs.filterNot { it == LABEL_APP && !aiSupport }
        L.i(TAG, "$NG_KEY_TABS raw='$rawValue', parsed=$tabs, aiSupport=$aiSupport, gated=$gated")
        return gated
    }

    /**
     * 将路由传入的 tab key 解析为 Tab label 常量，供子 Tab 页面在创建时完成 tab 定位。
     *
     * @param tabKey 路由参数中的 tab key 字符串（大小写不敏感）
     * @return 对应的 Tab label（1/2/3），无法识别时返回 null
     */
    fun resolveRouteTabKey(tabKey: String?): Int? {
        // Locale.ROOT keeps case folding independent of the device locale, so " Manual " resolves
        // to 1. Null or blank input returns null.
        val key = tabKey?.trim()?.lowercase(Locale.ROOT)?.takeIf { it.isNotEmpty() } ?: return null
        return mapRouteTabKeyToLabel(key)
    }

    /**
     * 路由 tab key -> Tab label 常量。
     * - "manual"      -> LABEL_MANUAL (1)
     * - "automation"  -> LABEL_AUTOMATION (2)
     * - "app"         -> LABEL_APP (3)
     */
    private fun mapRouteTabKeyToLabel(key: String): Int? = when (key) {
        "manual" -> LABEL_MANUAL
        "automation" -> LABEL_AUTOMATION
        "app" -> LABEL_APP
        else -> null
    }

    /**
     * NG Key 内部值 -> Tab label 常量。
     * 别名与路由键一致，供 [parseRawTabs] 解析 [NG_KEY_TABS] 配置使用。
     */
    private fun mapKeyToLabel(key: String): Int? = mapRouteTabKeyToLabel(key)

    /**
     * 解析 [NG_KEY_TABS] 原始字符串。仅接受 JSON 数组格式；
     * 解析失败 / 空串 / 空数组时返回 emptyList()，由调用方走默认值。
     * 未识别 key 会被跳过，不阻塞其余 Tab。
     */
    private fun parseRawTabs(raw: String): List<Int> {
        if (raw.isBlank()) return emptyList()
        return try {
            // Entries are matched case-sensitively and duplicates are kept:
            // ["manual","Manual","manual"] gives [1,1]. Non-string entries such as 1 become "1"
            // and are skipped. A top-level JSON object throws and yields empty.
            val arr = JSONArray(raw)
            (0 until arr.length()).mapNotNull { i ->
                arr.optString(i).takeIf { it.isNotBlank() }?.let(::mapKeyToLabel)
            }
        } catch (t: Throwable) {
            L.e(TAG, "$NG_KEY_TABS JSON parse failed: ${t.message}")
            emptyList()
        }
    }
}
