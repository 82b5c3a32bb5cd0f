package com.zenlanex.smart.gzlminiapp.core.pad

import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil

/** Tablet checks of the container: a smallest width of 600 dp or more. */
object GZLPadUtil {
    @JvmStatic
    fun isPad(): Boolean = GZLMiniAppUtil.getApplication().resources.configuration.smallestScreenWidthDp >= 600

    /** Whether the container runs on a tablet that shows the mini apps as on a phone. */
    @JvmStatic
    fun showAsNormalPad(): Boolean = isPad()
}
