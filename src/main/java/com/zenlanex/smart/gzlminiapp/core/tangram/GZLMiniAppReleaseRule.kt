package com.zenlanex.smart.gzlminiapp.core.tangram

/** The release rule of the mini-app launch: how long its loading screen ignores a back press. */
object GZLMiniAppReleaseRule : GZLBaseRule("miniApp:AndroidReleaseStrategy") {
    private const val KEY_HOLD_TIME = "loadingHoldTime"

    /** The time set in the remote config, else [default] (ms). */
    @JvmStatic
    fun getHoldTime(default: Long): Long = values[KEY_HOLD_TIME]?.toLong() ?: default
}
