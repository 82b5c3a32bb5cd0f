package com.zenlanex.smart.gzlminiapp.core.utils

import android.content.Context

/** File helpers of the mini-app container. */
object GZLFileUtils {
    /** The text of an asset, or "" when the asset is missing. */
    @JvmStatic
    fun readStringByAssetsln(context: Context, path: String): String =
        runCatching { context.assets.open(path).bufferedReader().use { it.readText() } }.getOrDefault("")

    /** False when the url climbs out of its folder ("../" or its escaped forms). */
    @JvmStatic
    fun checkPathTravel(url: String): Boolean {
        val decoded = runCatching { java.net.URLDecoder.decode(url, "UTF-8") }.getOrDefault(url)
        return !decoded.contains("../") && !decoded.contains("..\\")
    }
}
