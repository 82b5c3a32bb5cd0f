package com.zenlanex.smart.gzlminiapp.script.runtime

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
import com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper
import com.zenlanex.smart.gzlminiapp.webview.manager.GZLWebViewPageManager
import com.zenlanex.smart.gzlminiapp.webview.service.GZLServiceEnvironment

object ScriptMiniAppLocator {

    data class ResolvedMiniAppTarget(
        val miniApp: MiniApp,
        val miniAppId: String,
        val deviceId: String? = null,
        val groupId: String? = null,
        val baseEnv: Map<String, Any?> = emptyMap()
    )

    fun resolveMiniApp(miniAppId: String, env: Map<String, Any?>?, container: Any?): ResolvedMiniAppTarget? {
        val normalizedEnv = env ?: emptyMap()
        /**
         * deviceId falls back to extraId only when deviceId is absent or not a String.
         */
        val deviceId = normalizedEnv["deviceId"] as? String ?: normalizedEnv["extraId"] as? String
        val groupId = normalizedEnv["groupId"] as? String
        val channelId = normalizedEnv["channelId"] as? String
        val productId = normalizedEnv["productId"] as? String
        /**
         * Any Number is accepted and truncated, so 3.9 becomes 3. A missing or non-numeric devType
         * defaults to 1.
         */
        val devType = (normalizedEnv["devType"] as? Number)?.toInt() ?: 1
        /**
         * Only a real Boolean true enables this; a string "true" reads as false.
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

    fun resolvePanel(
        deviceId: String?,
        groupId: String?,
        env: Map<String, Any?>?,
        container: Any?
    ): ResolvedMiniAppTarget? {
        // At least one of deviceId or groupId must be non-blank, or there is nothing to look up.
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
        // A blank requested id counts as absent, so it cannot block the synthetic id fallback.
        val requestedMiniAppId = (normalizedEnv["miniAppId"] as? String)?.ifBlank { null }
        val existingPanelMiniApp = findExistingPanelMiniApp(deviceId = deviceId, groupId = localGroupId)
        val deviceCacheMiniAppId = findPanelMiniAppIdFromDeviceCache(deviceId)
        val openedCacheMiniAppId = findOpenedPanelMiniAppId(
            deviceId = deviceId,
            openedData = MiniAppOpenedCacheDataUtil.getInstance().miniAppOpenedCacheData
        )
        // Miniapp panels reuse a known id in priority order; RN panels always get a synthetic id
        val miniAppId = if (isMiniAppPanel) {
            existingPanelMiniApp?.miniAppId
                ?: deviceCacheMiniAppId
                ?: openedCacheMiniAppId
                ?: requestedMiniAppId
                ?: buildPanelMiniAppId(deviceId = deviceId, groupId = localGroupId)
        } else {
            buildRnPanelId(deviceId = deviceId, groupId = localGroupId)
        }
        // A running panel's channel takes precedence over the one in env.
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

    fun buildMiniAppContextKey(miniAppId: String): String = "miniapp:$miniAppId"

    /**
     * Null and empty ids give the same key, e.g. deviceId "d1" with no group gives "panel:d1:".
     */
    fun buildPanelContextKey(deviceId: String?, groupId: String?): String {
        return "panel:${deviceId.orEmpty()}:${groupId.orEmpty()}"
    }

    private fun resolvePanelMetadata(
        deviceId: String?,
        requestedGroupId: String?,
        mergedEnv: Map<String, Any?>
    ): ResolvedPanelMetadata {
        val envProductId = mergedEnv["productId"] as? String
        val envPanelUIString = mergedEnv["panelUIString"] as? String
        val hasDeviceBean = deviceId?.let(GZLWrapper::hasDeviceBean) == true
        // A failure reading the current home is treated as having no home.
        val currentHomeId = runCatching { GZLWrapper.getCurrentHomeId() }.getOrNull()
        // Home ids of 0 or below are ignored, so currentHomeGroupId is null for them.
        val currentHomeGroupId = currentHomeId?.takeIf { it > 0L }?.toString()
        val candidates = buildPanelLookupGroupCandidates(
            requestedGroupId = requestedGroupId,
            currentHomeId = currentHomeId
        )

        // First candidate group whose panel data qualifies as a miniapp panel
        val matchedByCandidate = candidates.asSequence()
            .map { candidate ->
                val candidateGroupId = candidate?.toLongOrNull()
                // The sequence is lazy, so candidates after the first miniapp match are never
                // queried. A non-numeric candidate is queried with a null group id.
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

        // A requested group always wins, whether or not it matched. Without one, the current home
        // is used even when a different candidate matched.
        val resolvedGroupId = when {
            !requestedGroupId.isNullOrBlank() -> matchedByCandidate?.resolvedGroupId ?: requestedGroupId
            !currentHomeGroupId.isNullOrBlank() -> currentHomeGroupId
            else -> matchedByCandidate?.resolvedGroupId
        }
        // Without a match, productId and panelUiString come from env and hasPanelBean is false.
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
        // If engine creation fails, the miniapp is still built with a null engine.
        val jsEngine: IServiceJSEnvironment<*, *>? = runCatching {
            GZLServiceEnvironment.createWrapperV8Engine()
        }.getOrNull()
        val miniApp = MiniAppFactory.createMiniApp(
            jsEngine,
            GZLWebViewPageManager(),
            null,
            true
        )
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
        // A non-numeric groupId leaves miniApp.groupId untouched.
        groupId?.toLongOrNull()?.let { miniApp.groupId = it }
        (jsEngine as? GZLServiceEnvironment<*, *>)?.let { engine ->
            engine.updateMiniApp(miniApp)
            engine.updateJSEngine(miniApp)
        }
        // This runs last because the lookup reads the populated miniApp and may overwrite
        // miniApp.channelId.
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

    private fun resolveConstructedMiniAppInfo(
        miniApp: MiniApp,
        miniAppId: String,
        channelId: String?,
        productId: String?,
        deviceId: String?,
        devType: Int,
        existingMiniAppInfo: MiniAppInfo?
    ): MiniAppInfo {
        // A null channel becomes "" for lookups and requests. The synthetic fallback still
        // receives the raw value.
        val normalizedChannelId = channelId.orEmpty()

        // Lookup order: existing info, local versioned info, cached info, remote request, synthetic fallback
        existingMiniAppInfo?.let { existing ->
            existing.channelId = normalizedChannelId
            // The existing info's channel is overwritten, with "" when no channel was given.
            return existing
        }
        // Entries marked removed are skipped, and lookup falls through to the next source.
        GZLStorageManager.getLocalMiniAppInfo(miniAppId, normalizedChannelId)
            ?.takeUnless { it.isRemoved }
            ?.also { localMiniAppInfo ->
                localMiniAppInfo.channelId = normalizedChannelId
                return localMiniAppInfo
            }
        // The cached entry keeps its own channel unless a non-blank one was given.
        // miniApp.channelId is synced to it only in this branch.
        GZLStorageManager.getMiniAppInfoWithoutVersion(ResourceDownloadType.MINIAPP, miniAppId)
            ?.takeUnless { it.isRemoved }
            ?.also { cachedMiniAppInfo ->
                if (normalizedChannelId.isNotBlank()) {
                    cachedMiniAppInfo.channelId = normalizedChannelId
                }
                miniApp.channelId = cachedMiniAppInfo.channelId
                return cachedMiniAppInfo
            }
        // When no remote request should be made, the synthetic info is returned without any
        // network call.
        if (!shouldRequestConstructedMiniAppInfo(miniAppId)) {
            return buildConstructedMiniAppInfo(
                miniAppId = miniAppId,
                channelId = channelId,
                devType = devType
            )
        }

        // If the SDK version cannot be read, "" is sent instead.
        val jsSdkVersion = runCatching { GZLMiniAppUtil.getJsSdkVersion(miniApp) }.getOrDefault("")
        // A thrown error or a null data field falls through to the synthetic info.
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

    private fun findExistingPanelMiniApp(deviceId: String?, groupId: String?): ExistingPanelMiniAppSnapshot? {
        // A non-numeric groupId can never match by group.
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

    private fun buildPanelMiniAppId(deviceId: String?, groupId: String?): String {
        return when {
            // Device id wins over group id, e.g. "d1" gives "panel_d1" and group "42" alone gives
            // "panel_group_42".
            !deviceId.isNullOrBlank() -> "panel_$deviceId"
            !groupId.isNullOrBlank() -> "panel_group_$groupId"
            else -> "panel_unknown"
        }
    }

    private fun buildRnPanelId(deviceId: String?, groupId: String?): String {
        return when {
            // Same precedence as buildPanelMiniAppId, e.g. "d1" gives "rn_panel_d1".
            !deviceId.isNullOrBlank() -> "rn_panel_$deviceId"
            !groupId.isNullOrBlank() -> "rn_panel_group_$groupId"
            else -> "rn_panel_unknown"
        }
    }
}
