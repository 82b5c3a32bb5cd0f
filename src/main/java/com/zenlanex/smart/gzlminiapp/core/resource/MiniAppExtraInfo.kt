package com.zenlanex.smart.gzlminiapp.core.resource

/**
 * A sealed interface that is used to pass additional information about a mini app.
 */
sealed interface MiniAppExtraInfo {
    /**
     * Panel-related [MiniAppExtraInfo].
     */
    sealed interface PanelExtra : MiniAppExtraInfo

    /**
     * Device panel-related [MiniAppExtraInfo].
     */
    data class DeviceExtra(
        val deviceId: String,
    ) : PanelExtra

    /**
     * Group panel-related [MiniAppExtraInfo].
     */
    data class GroupExtra(
        val groupId: Long,
    ) : PanelExtra

    /**
     * Entry code-related [MiniAppExtraInfo].
     */
    data class EntryCodeExtra(
        val entryCode: String
    ) : MiniAppExtraInfo

}
