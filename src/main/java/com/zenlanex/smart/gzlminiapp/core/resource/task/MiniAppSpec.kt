package com.zenlanex.smart.gzlminiapp.core.resource.task

/** Which mini app a launch opens: its id or entry code, version and channel. */
data class MiniAppSpec(
    val miniAppId: String,
    val entryCode: String? = null,
    val miniAppVersion: String? = null,
    val channelId: String? = null
)
