package com.zenlanex.smart.gzlminiapp.core.db

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.constants.ResourceDownloadType
import java.util.concurrent.ConcurrentHashMap

/**
 * The mini-app records kept on this phone: by id and channel, the latest per type and id, and
 * each version per type and id.
 */
object GZLStorageManager {
    private val local = ConcurrentHashMap<String, MiniAppInfo>()
    private val latest = ConcurrentHashMap<String, MiniAppInfo>()
    private val versions = ConcurrentHashMap<String, MiniAppInfo>()

    @JvmStatic
    fun getLocalMiniAppInfo(miniAppId: String, channelId: String?): MiniAppInfo? = local["$miniAppId|${channelId.orEmpty()}"]

    @JvmStatic
    fun getMiniAppInfoWithoutVersion(type: ResourceDownloadType, miniAppId: String): MiniAppInfo? = latest["$type|$miniAppId"]

    /** The given version, or the latest when none is given. */
    @JvmStatic
    fun getMiniAppInfoByVersion(type: ResourceDownloadType, miniAppId: String, channelId: String?, version: String?): MiniAppInfo? =
        if (version.isNullOrEmpty()) latest["$type|$miniAppId"] else versions["$type|$miniAppId|$version"]

    @JvmStatic
    fun saveMiniAppInfo(type: ResourceDownloadType, info: MiniAppInfo) {
        latest["$type|${info.miniProgramId}"] = info
        if (type == ResourceDownloadType.MINIAPP) local["${info.miniProgramId}|${info.channelId.orEmpty()}"] = info
    }

    @JvmStatic
    fun saveMiniAppInfoByVersion(type: ResourceDownloadType, info: MiniAppInfo) {
        versions["$type|${info.miniProgramId}|${info.versionCode}"] = info
    }
}
