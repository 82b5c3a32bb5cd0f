/*
 * Fixed container version, which getJsSdkVersion also returns for any mini app.
 */
package com.zenlanex.smart.gzlminiapp.core.version

/** The mini-app container's version. */
object GZLMiniAppVersion {
    const val CONTAINER_VERSION = "1.0.0"

    @JvmStatic
    fun getContainerVersion(): String = CONTAINER_VERSION
}
