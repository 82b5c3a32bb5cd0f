/*
 * Reads the gzl.load asset at most once and hands its trimmed text to every later caller, using
 * double-checked locking on a volatile field.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime.engine

import com.zenlanex.smart.gzlminiapp.core.utils.GZLFileUtils
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil

/**
 * Loads and caches the trimmed `gzl.load` script from assets.
 */
internal object ThingScriptGzlLoadJs {

    private const val ASSET_PATH = "thingplugin_ttt_gzl_load.js"

    @Volatile
    private var cached: String? = null

    fun getOrLoad(): String {
        cached?.let { return it }
        synchronized(this) {
            // This second check stops two threads that both missed the cache from reading the
            // asset twice.
            cached?.let { return it }
            val loaded = GZLFileUtils.readStringByAssetsln(
                GZLMiniAppUtil.getApplication(),
                ASSET_PATH
            )?.trim().orEmpty()
            cached = loaded
            return loaded
        }
    }
}
