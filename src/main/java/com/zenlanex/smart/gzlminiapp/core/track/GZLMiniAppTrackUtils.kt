package com.zenlanex.smart.gzlminiapp.core.track

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo

object GZLMiniAppTrackUtils {
    /** The page the mini app opens, for its load events; the info here names no sub-packages. */
    fun getSubPackageInfo(miniAppInfo: MiniAppInfo?, path: String?): Map<String, Any> =
        if (path.isNullOrEmpty()) emptyMap() else mapOf("pagePath" to path)
}
