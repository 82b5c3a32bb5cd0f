package com.zenlanex.smart.gzlminiapp.webview.cache

import java.util.concurrent.ConcurrentHashMap

/** Scripts the container builds once and injects in every page, by name. */
object GZLJSCache {
    private const val CONSTANT_ENV = "gzlConstantEnv"
    val scripts = ConcurrentHashMap<String, String>()

    /** The constant environment (theme, device) is built again on next use. */
    @JvmStatic
    fun resetGZLConstantEnv() {
        scripts.remove(CONSTANT_ENV)
    }
}
