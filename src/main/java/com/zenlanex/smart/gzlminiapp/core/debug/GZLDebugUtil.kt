package com.zenlanex.smart.gzlminiapp.core.debug

/** Developer settings of the container; null where the developer set nothing. */
object GZLDebugUtil {
    @Volatile
    var rawDataChannel: Boolean? = null

    @JvmStatic
    fun useRawDataChannel(): Boolean? = rawDataChannel
}
