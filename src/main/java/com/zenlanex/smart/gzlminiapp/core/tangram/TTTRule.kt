package com.zenlanex.smart.gzlminiapp.core.tangram

/** Whether the mini apps' native API calls are reported: on once the remote key is set to 1. */
object TTTRule : GZLBaseRule("miniApp:AndroidTrackStrategy") {
    private const val KEY_API_TRACK = "apiTrack"

    fun calculateApiTrack(): Boolean = getConfigIntGrayHit(KEY_API_TRACK)
}
