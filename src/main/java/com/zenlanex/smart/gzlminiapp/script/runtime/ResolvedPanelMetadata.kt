package com.zenlanex.smart.gzlminiapp.script.runtime

/**
 * 通过 deviceId/groupId 解析出的面板元数据。
 */
internal data class ResolvedPanelMetadata(
    val resolvedGroupId: String?,
    val hasDeviceBean: Boolean,
    val hasPanelBean: Boolean,
    val productId: String?,
    val panelUiString: String?,
    val usedCurrentHomeFallback: Boolean,
)
