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
}
