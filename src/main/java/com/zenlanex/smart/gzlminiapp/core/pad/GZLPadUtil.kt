package com.zenlanex.smart.gzlminiapp.core.pad

import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil

/** Tablet check of the container: a smallest width of 600 dp or more. */
object GZLPadUtil {
    @JvmStatic
    fun isPad(): Boolean = GZLMiniAppUtil.getApplication().resources.configuration.smallestScreenWidthDp >= 600
}
