package com.zenlanex.smart.gzlminiapp.core.resource.manage

/**
 * 小程序信息缓存Key
 *
 * 用于获取和缓存小程序的元数据（MiniAppInfo）
 */
data class MiniAppInfoKey(
    val miniAppId: String?,
    val entryCode: String? = null,
    val experienceCode: String? = null,
    val jsFrameworkVersion: String? = null,
    val miniAppVersion: String? = null,
    val channelId: String? = null,
    val productId: String? = null,
    val deviceId: String? = null,
    val cachedMiniprogramVersion: String? = null
) : ResourceJob.Key {
    /**
     * 是否为预览模式
     */
    val isPreview = !experienceCode.isNullOrEmpty()
}
