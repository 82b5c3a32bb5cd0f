/*
 * Keeps one counter map per mini app id, version and channel, and counts each universal call by
 * its type and name.
 */
package com.zenlanex.smart.gzlminiapp.core.experience

import java.util.concurrent.ConcurrentHashMap

/** Counts, per mini app version and channel, the universal-API methods and events it used. */
class GZLExperienceManager private constructor() {
    val universalCounts = ConcurrentHashMap<String, Int>()

    fun collectUniversal(type: UniversalMethodType, name: String?) {
        // The key joins type and name, such as EVENT:x; merge starts it at 1 and adds 1 on each
        // repeat.
        universalCounts.merge("$type:$name", 1, Int::plus)
    }

    companion object {
        private val instances = ConcurrentHashMap<String, GZLExperienceManager>()

        /**
         * A null id, version or channel enters the key as the text null, so such launches share
         * one manager.
         */
        @JvmStatic
        fun instance(miniAppId: String?, miniAppVersion: String?, channelId: String?): GZLExperienceManager =
            instances.getOrPut("$miniAppId|$miniAppVersion|$channelId") { GZLExperienceManager() }
    }
}
