package com.zenlanex.smart.gzlminiapp.core.resource.manage

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo

/** The file package of a mini app's version; [isPreview] for a preview (experience) version. */
data class MiniAppPackKey(
    val miniAppInfo: MiniAppInfo,
    val isPreview: Boolean,
    val pagePath: String,
    val channelId: String?
) : ResourceJob.Key
