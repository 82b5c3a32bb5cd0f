package com.zenlanex.smart.gzlminiapp.core.framework

import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil
import java.io.File

/** Where the JS frameworks the mini apps run on are kept. */
object GZLFrameworkManager {
    /** The folder of the given framework version, or null when it is not on this phone. */
    @JvmStatic
    fun getLocalFrameworkDirPath(frameworkInfo: Any?): String? {
        frameworkInfo ?: return null
        val dir = File(GZLMiniAppUtil.getApplication().filesDir, "gzl_framework/$frameworkInfo")
        return dir.takeIf { it.isDirectory }?.path
    }
}
