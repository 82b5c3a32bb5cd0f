package com.zenlanex.smart.gzlminiapp.core.utils

import java.util.concurrent.ConcurrentHashMap

/** What the mini apps keep in memory between launches (page data, rendered texts), by key. */
object MiniAppCacheUtil {
    class CacheManager {
        val entries = ConcurrentHashMap<String, Any>()

        fun clearAll() = entries.clear()
    }

    private val cacheManager = CacheManager()

    @JvmStatic
    fun getCacheManager(): CacheManager = cacheManager
}
