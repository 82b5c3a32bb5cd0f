package com.zenlanex.smart.gzlminiapp.core.tangram

import java.util.concurrent.ConcurrentHashMap

/**
 * A gray-release rule read from the remote config under [configKey]: an int value per key, hit
 * when it is 1. No remote config is served here, so a key is hit only once it is set.
 */
abstract class GZLBaseRule(val configKey: String) {
    val values = ConcurrentHashMap<String, Int>()

    fun getConfigIntGrayHit(key: String): Boolean = values[key] == 1
}
