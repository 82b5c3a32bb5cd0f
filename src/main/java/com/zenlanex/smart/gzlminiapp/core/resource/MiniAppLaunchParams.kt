package com.zenlanex.smart.gzlminiapp.core.resource

/** What one launch of a mini app asks for, as the route gave it. */
data class MiniAppLaunchParams(
    val miniAppId: String? = null,
    val pagePath: String? = null,
    val experienceCode: String? = null,
    val useMiniAppVersion: String? = null,
    val channelId: String? = null,
    val productId: String? = null,
    val ignoreAiPtChannelCache: Boolean = false,
    val extraInfo: MiniAppExtraInfo? = null
)
