package com.zenlanex.smart.gzlminiapp.core.app

import com.calverex.android.universal.base.TUNIChannelType
import com.zenlanex.smart.gzlminiapp.core.api.IServiceJSEnvironment
import com.zenlanex.smart.gzlminiapp.core.api.IWebViewPageManager
import com.zenlanex.smart.gzlminiapp.core.channel.MiniAppContext
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil
import com.zenlanex.smart.gzlminiapp.script.runtime.channel.LightWeightMiniAppContext

/** Builds a mini app with its script environment, its page manager and its context. */
object MiniAppFactory {
    /**
     * A lightweight mini app (one that runs scripts without pages) gets the context whose events
     * go straight to its listeners.
     */
    @JvmStatic
    fun createMiniApp(
        jsEnv: IServiceJSEnvironment<*, *>?,
        pageManager: IWebViewPageManager?,
        channelType: TUNIChannelType?,
        lightweight: Boolean
    ): MiniApp {
        val miniApp = MiniApp(jsEnv, pageManager)
        val base = GZLMiniAppUtil.getApplication()
        miniApp.pluginUniContext = if (lightweight) {
            LightWeightMiniAppContext(base, miniApp, channelType)
        } else {
            MiniAppContext(base, miniApp, channelType)
        }
        return miniApp
    }
}
