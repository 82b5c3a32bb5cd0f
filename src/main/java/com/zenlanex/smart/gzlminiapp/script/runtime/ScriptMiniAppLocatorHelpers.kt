package com.zenlanex.smart.gzlminiapp.script.runtime

import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zenlanex.smart.gzlminiapp.core.api.utils.GZLLog
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.open.bean.MiniAppOpenInfo

/**
 * Builds the info locally without a server fetch, so the name falls back to the id and versionCode
 * stays empty.
 */
internal fun buildConstructedMiniAppInfo(
    miniAppId: String,
    channelId: String?,
    devType: Int,
): MiniAppInfo {
    return MiniAppInfo().apply {
        miniProgramId = miniAppId
        miniProgramName = miniAppId
        this.channelId = channelId.orEmpty()
        versionCode = ""
        this.devType = devType
    }
}

internal fun buildConstructedMiniAppBundle(
    miniAppId: String,
    deviceId: String?,
    groupId: String?,
    productId: String?,
    channelId: String?,
): Bundle {
    return Bundle().apply {
        putString("miniAppId", miniAppId)
        putString("deviceId", deviceId)
        // The device id is written again as extraId because findOpenedPanelMiniAppId matches an
        // opened panel by extraId as well as deviceId.
        putString("extraId", deviceId)
        putString("productId", productId)
        putString("channelId", channelId)
        // groupId is stored as a Long only when it parses, so null or "abc" leaves the key out.
        groupId?.toLongOrNull()?.let { putLong("groupId", it) }
    }
}

/**
 * Tries the requested group, then the current home, then no group. distinct() keeps first
 * occurrences, so ("12", 12) gives ["12", null] and (" ", 5) gives [null, "5"].
 */
internal fun buildPanelLookupGroupCandidates(
    requestedGroupId: String?,
    currentHomeId: Long?,
): List<String?> {
    val normalizedRequestedGroupId = requestedGroupId?.takeIf { it.isNotBlank() }
    val normalizedCurrentGroupId = currentHomeId?.takeIf { it > 0L }?.toString()
    return listOf(
        normalizedRequestedGroupId,
        normalizedCurrentGroupId?.takeIf { it != normalizedRequestedGroupId },
        null,
    ).distinct()
}

internal fun shouldTreatAsMiniAppPanel(
    deviceId: String?,
    hasDeviceBean: Boolean,
    hasPanelBean: Boolean,
    productId: String?,
    panelUiString: String?,
): Boolean {
    // With a device id, only a cached device bean counts. Product id and panel UI are considered
    // only without one.
    return if (!deviceId.isNullOrBlank()) {
        hasDeviceBean
    } else {
        hasPanelBean || !productId.isNullOrBlank() || !panelUiString.isNullOrBlank()
    }
}

internal fun shouldRequestConstructedMiniAppInfo(miniAppId: String): Boolean {
    return !isSyntheticConstructedMiniAppId(miniAppId)
}

/**
 * Ids with these prefixes are treated as synthetic and are never requested.
 */
internal fun isSyntheticConstructedMiniAppId(miniAppId: String): Boolean {
    return miniAppId.startsWith("panel_") || miniAppId.startsWith("rn_panel_")
}

internal fun findOpenedPanelMiniAppId(
    deviceId: String?,
    openedData: List<MiniAppOpenInfo>,
): String? {
    if (deviceId.isNullOrBlank()) return null
    // Logs at most three entries, with each raw bundle cut to 200 characters.
    GZLLog.i(
        "ScriptMiniAppLocator",
        "findOpenedPanelMiniAppId deviceId=$deviceId openedCount=${openedData.size} sample=${
            openedData.take(3).mapIndexed { index, info ->
                val rawExtraBundle = info.params?.get("extraBundle")
                val parsedExtraBundle = (rawExtraBundle as? String)?.let { rawBundle ->
                    runCatching { JSON.parseObject(rawBundle, JSONObject::class.java) }.getOrNull()
                }
                mapOf(
                    "index" to index,
                    "miniAppId" to info.miniprogramId,
                    "url" to info.url,
                    "extraBundleType" to (rawExtraBundle?.javaClass?.name ?: "null"),
                    "extraBundleRaw" to when (rawExtraBundle) {
                        is String -> rawExtraBundle.take(200)
                        else -> rawExtraBundle?.toString()?.take(200)
                    },
                    "bundleExtraId" to parsedExtraBundle?.getString("extraId"),
                    "bundleDeviceId" to parsedExtraBundle?.getString("deviceId"),
                    "bundlePanelDeviceId" to parsedExtraBundle?.getString("extra_panel_dev_id"),
                )
            }
        }"
    )
    // The first match wins. Entries with a blank id, a non-String extraBundle or unparseable JSON
    // are skipped.
    return openedData.firstOrNull { miniAppInfo ->
        if (miniAppInfo.miniprogramId.isNullOrBlank()) return@firstOrNull false
        val rawExtraBundle = miniAppInfo.params?.get("extraBundle") as? String ?: return@firstOrNull false
        val extraBundle = runCatching { JSON.parseObject(rawExtraBundle, JSONObject::class.java) }.getOrNull()
            ?: return@firstOrNull false
        deviceId == extraBundle.getString("extraId") ||
            deviceId == extraBundle.getString("deviceId") ||
            deviceId == extraBundle.getString("extra_panel_dev_id")
    }?.miniprogramId
}

/**
 * Checks JSONObject, then Map, then a public no-arg getBizClientId. A blank result becomes null.
 */
internal fun extractMiniAppIdFromPanelUiInfo(panelUiInfo: Any?): String? {
    val miniAppId = when (panelUiInfo) {
        is JSONObject -> panelUiInfo.getString("bizClientId")
        is Map<*, *> -> panelUiInfo["bizClientId"] as? String
        else -> runCatching {
            panelUiInfo?.javaClass?.methods?.firstOrNull {
                it.name == "getBizClientId" && it.parameterCount == 0
            }?.invoke(panelUiInfo) as? String
        }.getOrNull()
    }
    return miniAppId?.takeIf { it.isNotBlank() }
}

/**
 * Looks up the cached device through the Thing SDK device plugin (via reflection) and reads the
 * mini app id from its panel info, falling back to the product bean's ui info.
 */
internal fun findPanelMiniAppIdFromDeviceCache(deviceId: String?): String? {
    if (deviceId.isNullOrBlank()) return null
    return runCatching {
        val pluginManagerCls = Class.forName("com.calverex.sdk.core.PluginManager")
        val devicePluginCls = Class.forName("com.calverex.smart.interior.api.IThingDevicePlugin")
        // service(Class) is called with a null receiver, so it must be static. A null plugin ends
        // the lookup.
        val devicePlugin = pluginManagerCls.getMethod("service", Class::class.java).invoke(null, devicePluginCls)
            ?: return@runCatching null
        val devListCacheManager = devicePlugin.callNoArgMethod("getDevListCacheManager")
        // Falls back to the device instance when the list cache is missing or has no bean.
        val deviceBean = devListCacheManager?.findDeviceBean(deviceId)
            ?: devicePlugin.callNoArgMethod("getThingSmartDeviceInstance")?.findDeviceBean(deviceId)
            ?: return@runCatching null
        val deviceInstance = devicePlugin.callNoArgMethod("getThingSmartDeviceInstance")
        val productId = deviceBean.callNoArgMethod("getProductId") as? String
        val productVer = deviceBean.callNoArgMethod("getProductVer") as? String
        // Prefers the ByVer lookup, then the local one. Both return null when productId or
        // productVer is blank.
        val panelInfoBean = deviceInstance?.callStringPairMethod(
            "getDeviceProductPanelInfoBeanByVer",
            productId,
            productVer,
        ) ?: deviceInstance?.callStringPairMethod(
            "getDeviceProductPanelInfoBeanLocalByVer",
            productId,
            productVer,
        )
        val deviceUiInfo = panelInfoBean?.callNoArgMethod("getUiInfo")
        val panelMiniAppId = deviceUiInfo?.let { extractMiniAppIdFromPanelUiInfo(it) }
        if (!panelMiniAppId.isNullOrBlank()) return@runCatching panelMiniAppId
        // Read only when the panel info gives no id.
        deviceBean.callNoArgMethod("getProductBean")?.callNoArgMethod("getUiInfo")?.let {
            extractMiniAppIdFromPanelUiInfo(it)
        }
    }.getOrNull()
}

/**
 * Tries the getter names in this order and returns the first non-null bean.
 */
private fun Any.findDeviceBean(deviceId: String): Any? {
    return callStringMethod("getDevBean", deviceId)
        ?: callStringMethod("getDeviceBean", deviceId)
        ?: callStringMethod("getDevRespBean", deviceId)
}

/**
 * Matches the first public method, inherited ones included. A missing method or a thrown exception
 * gives null.
 */
private fun Any.callNoArgMethod(methodName: String): Any? {
    return runCatching {
        javaClass.methods.firstOrNull {
            it.name == methodName && it.parameterCount == 0
        }?.invoke(this)
    }.getOrNull()
}

private fun Any.callStringMethod(methodName: String, value: String): Any? {
    return runCatching {
        javaClass.methods.firstOrNull {
            // The parameter type must be exactly String.
            it.name == methodName &&
                it.parameterCount == 1 &&
                it.parameterTypes[0] == String::class.java
        }?.invoke(this, value)
    }.getOrNull()
}

private fun Any.callStringPairMethod(
    methodName: String,
    first: String?,
    second: String?,
): Any? {
    if (first.isNullOrBlank() || second.isNullOrBlank()) return null
    return runCatching {
        javaClass.methods.firstOrNull {
            it.name == methodName &&
                it.parameterCount == 2 &&
                it.parameterTypes[0] == String::class.java &&
                it.parameterTypes[1] == String::class.java
        }?.invoke(this, first, second)
    }.getOrNull()
}
