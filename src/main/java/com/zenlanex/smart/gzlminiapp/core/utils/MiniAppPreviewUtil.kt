package com.zenlanex.smart.gzlminiapp.core.utils

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * The preview versions opened in this run, by id, channel and kind of preview code (1 for a
 * "version_" code, 2 for another); previews are never stored for good.
 */
object MiniAppPreviewUtil {
    private val previews = ConcurrentHashMap<String, MiniAppInfo>()

    @JvmStatic
    fun suffixOf(experienceCode: String): Int = if (experienceCode.lowercase().startsWith("version_")) 1 else 2

    @JvmStatic
    fun saveMiniAppInfo(info: MiniAppInfo, channelId: String?, suffix: Int) {
        previews["${info.miniProgramId}|${channelId.orEmpty()}|$suffix"] = info
    }

    @JvmStatic
    fun getMiniAppInfo(miniAppId: String?, channelId: String?, suffix: Int): MiniAppInfo? =
        previews["${miniAppId.orEmpty()}|${channelId.orEmpty()}|$suffix"]
}
