package com.zenlanex.smart.gzlminiapp.core.more

import android.app.Activity
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil

/** The capsule's "more" menu of a mini app; here it shows the mini app's basic info. */
class GZLMoreDialog(private val activity: Activity, private val miniApp: MiniApp, private val pageId: String?) {
    fun show() = GZLMiniAppUtil.showMiniAppBasicInfoDialog(activity, miniApp, pageId.orEmpty())
}
