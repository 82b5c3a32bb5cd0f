package com.zenlanex.smart.gzlminiapp.core.constant

/** Counters of the container: page ids handed to web views, and the ids kept for mini apps. */
object GZLConstants {
    @JvmField
    var miniAppCount = 0

    @JvmField
    @Volatile
    var webViewCount = 0

    @JvmStatic
    @Synchronized
    fun increaseAndGetWebViewCount(): Int = ++webViewCount
}
