package com.zenlanex.smart.gzlminiapp.core.kit

import com.zenlanex.smart.gzlminiapp.core.utils.GZLFileUtils
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil
import java.util.concurrent.ConcurrentHashMap

/** The kits' JS sources, read once from the assets under kit/. */
object GZLKitJSCache {
    private const val KIT_DIR = "kit"
    private val cache = ConcurrentHashMap<String, String>()

    /** The source of one kit, or null when the app carries none. */
    @JvmStatic
    fun getKitJSByName(name: String): String? =
        cache.getOrPut(name) { GZLFileUtils.readStringByAssetsln(GZLMiniAppUtil.getApplication(), "$KIT_DIR/$name.js") }
            .ifEmpty { null }

    /** The sources of all kits the app carries, one after another. */
    @JvmStatic
    fun getKitJsScript(): String {
        val names = runCatching { GZLMiniAppUtil.getApplication().assets.list(KIT_DIR) }.getOrNull().orEmpty()
        return names.filter { it.endsWith(".js") }.sorted()
            .mapNotNull { getKitJSByName(it.removeSuffix(".js")) }
            .joinToString("\n")
    }
}
