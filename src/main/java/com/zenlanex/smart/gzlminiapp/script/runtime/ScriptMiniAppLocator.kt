/*
 * Turns a mini app id, or a device or group id for a panel, into a newly built MiniApp instance
 * plus an env map with the resolved ids merged in. resolveMiniApp copies env values straight
 * through. resolvePanel first reads panel metadata for a list of candidate groups, decides between
 * a miniapp panel and an RN panel, and picks an id from a running panel, the device cache, the
 * opened-apps cache, the env or a generated name. Both paths end in createConstructedMiniApp,
 * which binds a new JS engine and then fills MiniAppInfo from existing, stored, remote or
 * generated data. The reflection helpers at the end read device and panel data from a plugin found
 * by class name, yielding null when a lookup or call fails.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime

import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zenlanex.smart.gzlminiapp.core.api.IServiceJSEnvironment
import com.zenlanex.smart.gzlminiapp.core.api.utils.GZLLog
import com.zenlanex.smart.gzlminiapp.core.app.GZLMiniAppManager
import com.zenlanex.smart.gzlminiapp.core.app.GZLMiniAppPackage
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppFactory
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.constants.ResourceDownloadType
import com.zenlanex.smart.gzlminiapp.core.db.GZLStorageManager
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil
import com.zenlanex.smart.gzlminiapp.core.utils.MiniAppOpenedCacheDataUtil
import com.zenlanex.smart.gzlminiapp.open.bean.MiniAppOpenInfo
import com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper
import com.zenlanex.smart.gzlminiapp.webview.manager.GZLWebViewPageManager
import com.zenlanex.smart.gzlminiapp.webview.service.GZLServiceEnvironment

/**
 * Stateless apart from the shared managers and caches it queries, so each resolve call builds a
 * separate MiniApp and never reuses a returned instance.
 */
object ScriptMiniAppLocator {

    /**
     * Result of a resolve call: the built instance, the id it was built for, the ids actually
     * used, and baseEnv, which is the caller's env overlaid with those ids and the container.
     */
    data class ResolvedMiniAppTarget(
        val miniApp: MiniApp,
        val miniAppId: String,
        val deviceId: String? = null,
        val groupId: String? = null,
        val baseEnv: Map<String, Any?> = emptyMap()
    )

    /**
     * Reads ids and flags out of env and builds the instance with them; returns null only if
     * construction yields null, and the env map is never mutated.
     */
    fun resolveMiniApp(miniAppId: String, env: Map<String, Any?>?, container: Any?): ResolvedMiniAppTarget? {
        val normalizedEnv = env ?: emptyMap()
        /**
         * A non-string "deviceId" counts as missing here, so {"deviceId": 5, "extraId": "d1"}
         * resolves to "d1".
         */
        val deviceId = normalizedEnv["deviceId"] as? String ?: normalizedEnv["extraId"] as? String
        val groupId = normalizedEnv["groupId"] as? String
        val channelId = normalizedEnv["channelId"] as? String
        val productId = normalizedEnv["productId"] as? String
        /**
         * Any Number is accepted and truncated, so 2.7 becomes 2; a missing or non-numeric value
         * gives 1, which differs from the 3 that panels use.
         */
        val devType = (normalizedEnv["devType"] as? Number)?.toInt() ?: 1
        /**
         * Only a real Boolean true enables this; the string "true" leaves it false.
         */
        val ignoreAiPtChannelCache = normalizedEnv["ignoreAiPtChannelCache"] as? Boolean == true

        val miniApp = createConstructedMiniApp(
            miniAppId = miniAppId,
            deviceId = deviceId,
            groupId = groupId,
            channelId = channelId,
            productId = productId,
            devType = devType,
            ignoreAiPtChannelCache = ignoreAiPtChannelCache
        ) ?: return null

        /**
         * In the map addition the right-hand entries win, so any "miniAppId", "deviceId",
         * "groupId" or "container" already in env is replaced, including with null when that id is
         * absent.
         */
        return ResolvedMiniAppTarget(
            miniApp = miniApp,
            miniAppId = miniAppId,
            deviceId = deviceId,
            groupId = groupId,
            baseEnv = normalizedEnv + mapOf(
                "miniAppId" to miniAppId,
                "deviceId" to deviceId,
                "groupId" to groupId,
                "container" to container
            )
        )
    }

    /**
     * Needs at least one non-blank id. The group id may be replaced by the current home, and the
     * panel kind and id come from metadata and caches, so the returned groupId and miniAppId can
     * differ from the arguments.
     */
    fun resolvePanel(
        deviceId: String?,
        groupId: String?,
        env: Map<String, Any?>?,
        container: Any?
    ): ResolvedMiniAppTarget? {
        // With neither id there is nothing to look up, so the caller gets null rather than a panel
        // with a generated unknown id.
        if (deviceId.isNullOrBlank() && groupId.isNullOrBlank()) return null
        val normalizedEnv = env ?: emptyMap()
        val resolvedPanelMetadata = resolvePanelMetadata(deviceId, groupId, normalizedEnv)
        val localGroupId = resolvedPanelMetadata.resolvedGroupId
        val isMiniAppPanel = shouldTreatAsMiniAppPanel(
            deviceId = deviceId,
            hasDeviceBean = resolvedPanelMetadata.hasDeviceBean,
            hasPanelBean = resolvedPanelMetadata.hasPanelBean,
            productId = resolvedPanelMetadata.productId,
            panelUiString = resolvedPanelMetadata.panelUiString
        )
        val productId = resolvedPanelMetadata.productId
        val panelUIString = resolvedPanelMetadata.panelUiString
        // A blank requested id is turned into null so it drops out of the fallback chain below.
        val requestedMiniAppId = (normalizedEnv["miniAppId"] as? String)?.ifBlank { null }
        val existingPanelMiniApp = findExistingPanelMiniApp(deviceId = deviceId, groupId = localGroupId)
        val deviceCacheMiniAppId = findPanelMiniAppIdFromDeviceCache(deviceId)
        val openedCacheMiniAppId = findOpenedPanelMiniAppId(
            deviceId = deviceId,
            openedData = MiniAppOpenedCacheDataUtil.getInstance().miniAppOpenedCacheData
        )
        // Miniapp panels reuse a known id in priority order; RN panels always get a synthetic id
        val miniAppId = if (isMiniAppPanel) {
            // The first non-null value wins: with no running panel and no device cache hit but an
            // opened-cache id "abc", the panel uses "abc" even if env asks for another id.
            existingPanelMiniApp?.miniAppId
                ?: deviceCacheMiniAppId
                ?: openedCacheMiniAppId
                ?: requestedMiniAppId
                ?: buildPanelMiniAppId(deviceId = deviceId, groupId = localGroupId)
        } else {
            // Ids built here start with "rn_panel_", so later info lookup treats them as generated
            // and skips the remote request.
            buildRnPanelId(deviceId = deviceId, groupId = localGroupId)
        }
        // A channel from a running panel for this device or group takes precedence over the env
        // value.
        val channelId = existingPanelMiniApp?.channelId ?: normalizedEnv["channelId"] as? String
        GZLLog.i(
            "ScriptMiniAppLocator",
            "resolvePanel deviceId=$deviceId groupId=$groupId resolvedGroupId=$localGroupId " +
                "hasDeviceBean=${resolvedPanelMetadata.hasDeviceBean} hasPanelBean=${resolvedPanelMetadata.hasPanelBean} " +
                "usedCurrentHomeFallback=${resolvedPanelMetadata.usedCurrentHomeFallback} " +
                "productId=$productId panelUIString=$panelUIString requestedMiniAppId=$requestedMiniAppId " +
                "deviceCacheMiniAppId=$deviceCacheMiniAppId openedMiniAppId=$openedCacheMiniAppId " +
                "existingMiniAppId=${existingPanelMiniApp?.miniAppId} resolvedMiniAppId=$miniAppId resolvedUiType=${if (isMiniAppPanel) "miniapp" else "rn"}"
        )
        val ignoreAiPtChannelCache = normalizedEnv["ignoreAiPtChannelCache"] as? Boolean == true
        // devType 3 is what findExistingPanelMiniApp filters on, so instances built here are the
        // ones later calls can find and reuse ids from once they are registered with the manager.
        val miniApp = createConstructedMiniApp(
            miniAppId = miniAppId,
            deviceId = deviceId,
            groupId = localGroupId,
            channelId = channelId,
            productId = productId,
            devType = 3,
            ignoreAiPtChannelCache = ignoreAiPtChannelCache,
            existingMiniAppInfo = existingPanelMiniApp?.miniAppInfo
        ) ?: return null

        // Besides the ids, baseEnv records product, UI string and whether this is a miniapp or RN
        // panel, overriding any env entries with the same keys.
        return ResolvedMiniAppTarget(
            miniApp = miniApp,
            miniAppId = miniAppId,
            deviceId = deviceId,
            groupId = localGroupId,
            baseEnv = normalizedEnv + mapOf(
                "miniAppId" to miniAppId,
                "deviceId" to deviceId,
                "groupId" to localGroupId,
                "productId" to productId,
                "panelUIString" to panelUIString,
                "uiType" to if (isMiniAppPanel) "miniapp" else "rn",
                "panelMode" to if (isMiniAppPanel) "miniapp_panel" else "rn_panel",
                "container" to container
            )
        )
    }

    /**
     * Key is "miniapp:" plus the id, e.g. "miniapp:abc".
     */
    fun buildMiniAppContextKey(miniAppId: String): String = "miniapp:$miniAppId"

    /**
     * Null ids become empty segments: device "d1" with no group gives "panel:d1:", and both null
     * gives "panel::".
     */
    fun buildPanelContextKey(deviceId: String?, groupId: String?): String {
        return "panel:${deviceId.orEmpty()}:${groupId.orEmpty()}"
    }

    /**
     * Tries each candidate group for panel data that qualifies as a miniapp panel; env product and
     * UI string are used only when no candidate qualifies.
     */
    private fun resolvePanelMetadata(
        deviceId: String?,
        requestedGroupId: String?,
        mergedEnv: Map<String, Any?>
    ): ResolvedPanelMetadata {
        val envProductId = mergedEnv["productId"] as? String
        val envPanelUIString = mergedEnv["panelUIString"] as? String
        // Checked once up front because it depends only on the device, not on the candidate group.
        val hasDeviceBean = deviceId?.let(GZLWrapper::hasDeviceBean) == true
        // A failing home lookup counts as no home; a home id of 0 or below is also ignored.
        val currentHomeId = runCatching { GZLWrapper.getCurrentHomeId() }.getOrNull()
        val currentHomeGroupId = currentHomeId?.takeIf { it > 0L }?.toString()
        val candidates = buildPanelLookupGroupCandidates(
            requestedGroupId = requestedGroupId,
            currentHomeId = currentHomeId
        )

        // First candidate group whose panel data qualifies as a miniapp panel
        val matchedByCandidate = candidates.asSequence()
            .map { candidate ->
                val candidateGroupId = candidate?.toLongOrNull()
                // Sequence evaluation is lazy, so the wrapper lookups stop at the first qualifying
                // candidate.
                ResolvedPanelMetadata(
                    resolvedGroupId = candidate,
                    hasDeviceBean = hasDeviceBean,
                    hasPanelBean = GZLWrapper.hasPanelBean(deviceId, candidateGroupId),
                    productId = GZLWrapper.getPanelProductId(deviceId, candidateGroupId),
                    panelUiString = GZLWrapper.getPanelUIString(deviceId, candidateGroupId),
                    usedCurrentHomeFallback = candidate != null &&
                        requestedGroupId.isNullOrBlank() &&
                        candidate == currentHomeGroupId
                )
            }
            .firstOrNull { metadata ->
                shouldTreatAsMiniAppPanel(
                    deviceId = deviceId,
                    hasDeviceBean = metadata.hasDeviceBean,
                    hasPanelBean = metadata.hasPanelBean,
                    productId = metadata.productId,
                    panelUiString = metadata.panelUiString
                )
            }

        // The group comes from the request first, then the current home, and only then from the
        // matched candidate; with no requested group and home 42, the result is "42" even if the
        // match came from the null candidate.
        val resolvedGroupId = when {
            !requestedGroupId.isNullOrBlank() -> requestedGroupId
            !currentHomeGroupId.isNullOrBlank() -> currentHomeGroupId
            else -> matchedByCandidate?.resolvedGroupId
        }
        // Without a match the panel bean is reported missing while the device-bean check from
        // above still applies.
        return ResolvedPanelMetadata(
            resolvedGroupId = resolvedGroupId,
            hasDeviceBean = matchedByCandidate?.hasDeviceBean ?: hasDeviceBean,
            hasPanelBean = matchedByCandidate?.hasPanelBean ?: false,
            productId = matchedByCandidate?.productId ?: envProductId,
            panelUiString = matchedByCandidate?.panelUiString ?: envPanelUIString,
            usedCurrentHomeFallback = requestedGroupId.isNullOrBlank() &&
                !currentHomeGroupId.isNullOrBlank() &&
                resolvedGroupId == currentHomeGroupId
        )
    }

    /**
     * Builds a MiniApp with a fresh engine and page manager, copies the ids onto it and into its
     * extra bundle, binds it to the engine, then attaches resolved info.
     */
    private fun createConstructedMiniApp(
        miniAppId: String,
        deviceId: String?,
        groupId: String?,
        channelId: String?,
        productId: String?,
        devType: Int,
        ignoreAiPtChannelCache: Boolean,
        existingMiniAppInfo: MiniAppInfo? = null
    ): MiniApp? {
        // Engine creation errors are swallowed, so the factory may receive a null engine and the
        // binding step below is then skipped.
        val jsEngine: IServiceJSEnvironment<*, *>? = runCatching {
            GZLServiceEnvironment.createWrapperV8Engine()
        }.getOrNull()
        val miniApp = MiniAppFactory.createMiniApp(
            jsEngine,
            GZLWebViewPageManager(),
            null,
            true
        )
        // The bundle carries the same ids as the fields set next, so both views of the instance
        // agree.
        miniApp.extraBundle = buildConstructedMiniAppBundle(
            miniAppId = miniAppId,
            deviceId = deviceId,
            groupId = groupId,
            productId = productId,
            channelId = channelId
        )
        miniApp.miniAppId = miniAppId
        miniApp.channelId = channelId
        miniApp.productId = productId
        miniApp.extraId = deviceId
        miniApp.devType = devType
        miniApp.ignoreAiPtChannelCache = ignoreAiPtChannelCache
        // Only numeric group ids are stored; "abc" leaves groupId unset, while "42" sets 42.
        groupId?.toLongOrNull()?.let { miniApp.groupId = it }
        (jsEngine as? GZLServiceEnvironment<*, *>)?.let { engine ->
            engine.updateMiniApp(miniApp)
            engine.updateJSEngine(miniApp)
        }
        // Info is resolved last, once ids and engine binding are in place, because the remote path
        // reads the JS SDK version from this instance.
        miniApp.miniAppInfo = resolveConstructedMiniAppInfo(
            miniApp = miniApp,
            miniAppId = miniAppId,
            channelId = channelId,
            productId = productId,
            deviceId = deviceId,
            devType = devType,
            existingMiniAppInfo = existingMiniAppInfo
        )
        return miniApp
    }

    /**
     * Returns the first usable info and may also overwrite its channel id; cached info can in turn
     * change miniApp.channelId.
     */
    private fun resolveConstructedMiniAppInfo(
        miniApp: MiniApp,
        miniAppId: String,
        channelId: String?,
        productId: String?,
        deviceId: String?,
        devType: Int,
        existingMiniAppInfo: MiniAppInfo?
    ): MiniAppInfo {
        val normalizedChannelId = channelId.orEmpty()

        // Lookup order: existing info, local versioned info, cached info, remote request, synthetic fallback
        existingMiniAppInfo?.let { existing ->
            existing.channelId = normalizedChannelId
            return existing
        }
        // Stored info marked removed is skipped and lookup falls through to the next source.
        GZLStorageManager.getLocalMiniAppInfo(miniAppId, normalizedChannelId)
            ?.takeUnless { it.isRemoved }
            ?.also { localMiniAppInfo ->
                localMiniAppInfo.channelId = normalizedChannelId
                return localMiniAppInfo
            }
        // This lookup ignores the channel, so a blank requested channel keeps the cached one
        // instead of clearing it.
        GZLStorageManager.getMiniAppInfoWithoutVersion(ResourceDownloadType.MINIAPP, miniAppId)
            ?.takeUnless { it.isRemoved }
            ?.also { cachedMiniAppInfo ->
                if (normalizedChannelId.isNotBlank()) {
                    cachedMiniAppInfo.channelId = normalizedChannelId
                }
                // Keeps the instance channel in line with the channel of the cached info it is
                // given.
                miniApp.channelId = cachedMiniAppInfo.channelId
                return cachedMiniAppInfo
            }
        // Generated panel ids have no remote record, so they get built info without a network
        // call.
        if (!shouldRequestConstructedMiniAppInfo(miniAppId)) {
            return buildConstructedMiniAppInfo(
                miniAppId = miniAppId,
                channelId = channelId,
                devType = devType
            )
        }

        // A failure reading the SDK version sends an empty version rather than aborting the
        // request.
        val jsSdkVersion = runCatching { GZLMiniAppUtil.getJsSdkVersion(miniApp) }.getOrDefault("")
        val remoteMiniAppInfo = runCatching {
            GZLMiniAppPackage.requestMiniAppInfo(
                null,
                miniAppId,
                normalizedChannelId,
                productId,
                jsSdkVersion,
                null,
                deviceId
            ).data
        }.getOrNull()

        // A request that throws or returns no data falls through to built info, so this method
        // always returns a non-null value.
        remoteMiniAppInfo?.also {
            it.channelId = normalizedChannelId
            return it
        }

        return buildConstructedMiniAppInfo(
            miniAppId = miniAppId,
            channelId = channelId,
            devType = devType
        )
    }

    /**
     * Scans the manager's registered apps and returns the first devType 3 panel with info; the
     * group id is compared only when no device id is given, and only if it parses as a number.
     */
    private fun findExistingPanelMiniApp(deviceId: String?, groupId: String?): ExistingPanelMiniAppSnapshot? {
        val groupIdLong = groupId?.toLongOrNull()
        // Match by device id when given, otherwise by group id
        return GZLMiniAppManager.getInstance().allMiniApp.values.firstOrNull { miniApp ->
            miniApp != null &&
                miniApp.devType == 3 &&
                miniApp.miniAppInfo != null &&
                (
                    (!deviceId.isNullOrBlank() && deviceId == miniApp.extraId) ||
                        (deviceId.isNullOrBlank() && groupIdLong != null && groupIdLong == miniApp.groupId)
                    )
        }?.let { ExistingPanelMiniAppSnapshot(it.miniAppId, it.channelId, it.miniAppInfo) }
    }

    /**
     * Generated miniapp panel id: device "d1" gives "panel_d1", group "7" alone gives
     * "panel_group_7".
     */
    private fun buildPanelMiniAppId(deviceId: String?, groupId: String?): String {
        return when {
            !deviceId.isNullOrBlank() -> "panel_$deviceId"
            !groupId.isNullOrBlank() -> "panel_group_$groupId"
            else -> "panel_unknown"
        }
    }

    /**
     * RN counterpart of buildPanelMiniAppId with the "rn_panel_" prefix, e.g. "rn_panel_d1".
     */
    private fun buildRnPanelId(deviceId: String?, groupId: String?): String {
        return when {
            !deviceId.isNullOrBlank() -> "rn_panel_$deviceId"
            !groupId.isNullOrBlank() -> "rn_panel_group_$groupId"
            else -> "rn_panel_unknown"
        }
    }
}

/**
 * Minimal info for ids with no stored or remote record: the id doubles as the display name, and a
 * null channel becomes empty.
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

/**
 * The device id goes under both "deviceId" and "extraId", the keys findOpenedPanelMiniAppId
 * matches in saved bundles; a non-numeric group id is left out.
 */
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
        putString("extraId", deviceId)
        putString("productId", productId)
        putString("channelId", channelId)
        groupId?.toLongOrNull()?.let { putLong("groupId", it) }
    }
}

/**
 * Returns the distinct groups to try, with null meaning a lookup by device only.
 */
internal fun buildPanelLookupGroupCandidates(
    requestedGroupId: String?,
    currentHomeId: Long?,
): List<String?> {
    val normalizedRequestedGroupId = requestedGroupId?.takeIf { it.isNotBlank() }
    val normalizedCurrentGroupId = currentHomeId?.takeIf { it > 0L }?.toString()
    // Requested "7" with home 42 gives ["7", "42", null]; blank requested with home 42 gives
    // [null, "42"], so the device-only lookup is tried first; requested "42" with home 42 gives
    // ["42", null].
    return listOf(
        normalizedRequestedGroupId,
        normalizedCurrentGroupId?.takeIf { it != normalizedRequestedGroupId },
        null,
    ).distinct()
}

/**
 * With a device id, only the device bean decides: device "d1" without a bean is an RN panel even
 * when a product id is known.
 */
internal fun shouldTreatAsMiniAppPanel(
    deviceId: String?,
    hasDeviceBean: Boolean,
    hasPanelBean: Boolean,
    productId: String?,
    panelUiString: String?,
): Boolean {
    return if (!deviceId.isNullOrBlank()) {
        hasDeviceBean
    } else {
        // Without a device id, any one sign of panel data is enough to count as a miniapp panel.
        hasPanelBean || !productId.isNullOrBlank() || !panelUiString.isNullOrBlank()
    }
}

internal fun shouldRequestConstructedMiniAppInfo(miniAppId: String): Boolean {
    return !isSyntheticConstructedMiniAppId(miniAppId)
}

/**
 * Any id with these prefixes counts as generated, including one that came from a cache rather than
 * from the build helpers.
 */
internal fun isSyntheticConstructedMiniAppId(miniAppId: String): Boolean {
    return miniAppId.startsWith("panel_") || miniAppId.startsWith("rn_panel_")
}

/**
 * Returns the id of the first opened entry whose saved extra bundle names this device under
 * "extraId", "deviceId" or "extra_panel_dev_id", or null.
 */
internal fun findOpenedPanelMiniAppId(
    deviceId: String?,
    openedData: List<MiniAppOpenInfo>,
): String? {
    if (deviceId.isNullOrBlank()) return null
    // Logs up to three entries with raw bundles cut to 200 characters; JSON parse failures show up
    // as null bundle ids rather than errors.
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
    return openedData.firstOrNull { miniAppInfo ->
        if (miniAppInfo.miniprogramId.isNullOrBlank()) return@firstOrNull false
        // Entries whose bundle is missing, not a String, or not valid JSON are skipped instead of
        // failing the search.
        val rawExtraBundle = miniAppInfo.params?.get("extraBundle") as? String ?: return@firstOrNull false
        val extraBundle = runCatching { JSON.parseObject(rawExtraBundle, JSONObject::class.java) }.getOrNull()
            ?: return@firstOrNull false
        deviceId == extraBundle.getString("extraId") ||
            deviceId == extraBundle.getString("deviceId") ||
            deviceId == extraBundle.getString("extra_panel_dev_id")
    }?.miniprogramId
}

/**
 * Reads "bizClientId" from a JSON object, a map, or any object with a no-argument getBizClientId;
 * a blank or missing value gives null.
 */
internal fun extractMiniAppIdFromPanelUiInfo(panelUiInfo: Any?): String? {
    // JSONObject is also a Map, so its branch must come first; there getString turns a non-string
    // value into its text, while the Map branch yields null for it.
    val miniAppId = when (panelUiInfo) {
        is JSONObject -> panelUiInfo.getString("bizClientId")
        is Map<*, *> -> panelUiInfo["bizClientId"] as? String
        else -> runCatching {
            // Reflection covers other ui info classes, and a throwing getter is swallowed by
            // runCatching.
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
    // Any missing class, method or failing call inside the block yields null rather than an
    // exception.
    if (deviceId.isNullOrBlank()) return null
    return runCatching {
        val pluginManagerCls = Class.forName("com.calverex.sdk.core.PluginManager")
        val devicePluginCls = Class.forName("com.calverex.smart.interior.api.IThingDevicePlugin")
        val devicePlugin = pluginManagerCls.getMethod("service", Class::class.java).invoke(null, devicePluginCls)
            ?: return@runCatching null
        val devListCacheManager = devicePlugin.callNoArgMethod("getDevListCacheManager")
        // The cache manager is tried first, then the device instance, each through the three
        // getter names in findDeviceBean.
        val deviceBean = devListCacheManager?.findDeviceBean(deviceId)
            ?: devicePlugin.callNoArgMethod("getThingSmartDeviceInstance")?.findDeviceBean(deviceId)
            ?: return@runCatching null
        val deviceInstance = devicePlugin.callNoArgMethod("getThingSmartDeviceInstance")
        val productId = deviceBean.callNoArgMethod("getProductId") as? String
        val productVer = deviceBean.callNoArgMethod("getProductVer") as? String
        // The first lookup name is tried before the local one; both return null without calling
        // anything when the product id or version is blank.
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
        // Panel info by version wins; product bean ui info is used only when it yields no id.
        if (!panelMiniAppId.isNullOrBlank()) return@runCatching panelMiniAppId
        deviceBean.callNoArgMethod("getProductBean")?.callNoArgMethod("getUiInfo")?.let {
            extractMiniAppIdFromPanelUiInfo(it)
        }
    }.getOrNull()
}

/**
 * Tries getDevBean, getDeviceBean and getDevRespBean in that order and returns the first non-null
 * result.
 */
private fun Any.findDeviceBean(deviceId: String): Any? {
    return callStringMethod("getDevBean", deviceId)
        ?: callStringMethod("getDeviceBean", deviceId)
        ?: callStringMethod("getDevRespBean", deviceId)
}

/**
 * Finds the first public method, inherited ones included, with this name and no parameters; a
 * missing method or a thrown error gives null.
 */
private fun Any.callNoArgMethod(methodName: String): Any? {
    return runCatching {
        javaClass.methods.firstOrNull {
            it.name == methodName && it.parameterCount == 0
        }?.invoke(this)
    }.getOrNull()
}

/**
 * Requires exactly one parameter declared as String, so an overload taking another type is not
 * chosen.
 */
private fun Any.callStringMethod(methodName: String, value: String): Any? {
    return runCatching {
        javaClass.methods.firstOrNull {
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
    // Skips reflection when either argument is null or blank, so version lookups need both product
    // id and version.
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
