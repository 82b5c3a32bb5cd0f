package com.zenlanex.smart.gzlminiapp.script.runtime

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo

/**
 * 已有面板小程序的快照。
 */
internal data class ExistingPanelMiniAppSnapshot(
    val miniAppId: String,
    val channelId: String?,
    val miniAppInfo: MiniAppInfo?,
)
