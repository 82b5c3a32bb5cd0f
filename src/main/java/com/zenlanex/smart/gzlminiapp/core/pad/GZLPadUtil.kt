package com.zenlanex.smart.gzlminiapp.core.pad

import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil

/** Whether the container runs on a tablet that shows the mini apps as on a phone. */
object GZLPadUtil {
    @JvmStatic
    fun showAsNormalPad(): Boolean = GZLMiniAppUtil.getApplication().resources.configuration.smallestScreenWidthDp >= 600
}
