/*
 * Lazily reads the native request script asset once under a lock and caches its trimmed text, like
 * the gzl.load loader.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime.engine

import com.zenlanex.smart.gzlminiapp.core.utils.GZLFileUtils
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil

/**
 * Loads and caches the trimmed native request script from assets.
 */
internal object ThingScriptNativeRequestJs {

    private const val ASSET_PATH = "thingplugin_ttt_native_request.js"

    @Volatile
    private var cached: String? = null

    fun getOrLoad(): String {
        cached?.let { return it }
        synchronized(this) {
            cached?.let { return it }
            // A null read becomes an empty string, so a missing asset is not retried and callers
            // get an empty script.
            cached = GZLFileUtils.readStringByAssetsln(GZLMiniAppUtil.getApplication(), ASSET_PATH)
                ?.trim()
                .orEmpty()
            // This cannot fail, because the assignment above always stores a non-null value.
            return cached!!
        }
    }
}
