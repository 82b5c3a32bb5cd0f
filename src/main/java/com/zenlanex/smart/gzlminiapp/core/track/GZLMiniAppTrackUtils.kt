package com.zenlanex.smart.gzlminiapp.core.track

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo

object GZLMiniAppTrackUtils {
    /** The page the mini app opens, for its load events; the info here names no sub-packages. */
    fun getSubPackageInfo(miniAppInfo: MiniAppInfo?, path: String?): Map<String, Any> =
        if (path.isNullOrEmpty()) emptyMap() else mapOf("pagePath" to path)

    /** The user backed out of the loading screen after [duration] ms. */
    fun miniAppCloseAtLoading(miniAppId: String?, extraId: String?, duration: Long) =
        com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper.event(
            "miniapp_close_at_loading", mapOf("miniAppId" to miniAppId.orEmpty(), "extraId" to extraId.orEmpty(), "duration" to duration))

    private fun trackerOf(miniAppId: String?) =
        com.zenlanex.smart.gzlminiapp.core.app.GZLMiniAppManager.getInstance().allMiniApp.values
            .firstOrNull { it?.miniAppId == miniAppId }?.tracker

    /** From the launch to the resources being ready (ms); 0 while unknown. */
    fun getMiniAppPreProcessTime(miniAppId: String?): Long {
        val tracker = trackerOf(miniAppId) ?: return 0
        val launch = tracker.getAttribute(ATTRIBUTE_LAUNCH_TIME) ?: return 0
        return (tracker.getAttribute(ATTRIBUTE_RESOURCE_READY_TIME) ?: return 0) - launch
    }

    /** Whether the launch's package was on this phone already. */
    fun getMiniAppHasCache(miniAppId: String?): Boolean = trackerOf(miniAppId)?.getAttribute(ATTRIBUTE_PACKAGE_HAS_CACHE) == true

    fun getMiniAppStartTimeMap(miniAppId: String?): Map<String, Long?> {
        val tracker = trackerOf(miniAppId)
        return mapOf(
            "launchTime" to tracker?.getAttribute(ATTRIBUTE_LAUNCH_TIME),
            "resourceReadyTime" to tracker?.getAttribute(ATTRIBUTE_RESOURCE_READY_TIME)
        )
    }
}
