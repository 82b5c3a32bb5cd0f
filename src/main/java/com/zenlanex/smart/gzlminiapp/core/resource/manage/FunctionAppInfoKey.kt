package com.zenlanex.smart.gzlminiapp.core.resource.manage

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo

/** The info of a function app that a mini app opens, with the mini app's own info. */
data class FunctionAppInfoKey(
    val functionAppId: String,
    val functionAppVersion: String?,
    val miniAppInfo: MiniAppInfo,
    val productId: String? = null,
    val jsFrameworkVersion: String? = null,
    val deviceId: String? = null,
    val isPreview: Boolean = false
) : ResourceJob.Key
