package com.zenlanex.smart.gzlminiapp.core.debug

/** Developer settings of the container; null where the developer set nothing. */
object GZLDebugUtil {
    @Volatile
    var rawDataChannel: Boolean? = null

    @JvmStatic
    fun useRawDataChannel(): Boolean? = rawDataChannel

    /** The mini apps a developer debugs from the IDE. */
    val ideDebugMiniAppIds: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    @JvmStatic
    fun isIDEDebug(miniAppId: String): Boolean = miniAppId in ideDebugMiniAppIds
}
