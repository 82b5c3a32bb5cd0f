package com.zenlanex.smart.gzlminiapp.core.db

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.constants.ResourceDownloadType
import java.util.concurrent.ConcurrentHashMap

/** The mini-app records kept on this phone: by id and channel, and the latest per type and id. */
object GZLStorageManager {
    private val local = ConcurrentHashMap<String, MiniAppInfo>()
    private val latest = ConcurrentHashMap<String, MiniAppInfo>()

    @JvmStatic
    fun getLocalMiniAppInfo(miniAppId: String, channelId: String?): MiniAppInfo? = local["$miniAppId|${channelId.orEmpty()}"]

    @JvmStatic
    fun getMiniAppInfoWithoutVersion(type: ResourceDownloadType, miniAppId: String): MiniAppInfo? = latest["$type|$miniAppId"]
}
