/*
 * Each bridge method goes through call, which serializes its arguments and evaluates a script on
 * the view's thread. The loaded flag becomes true when a page finishes loading and false on
 * release, and isViewLoaded reports it to callers that must wait for the page.
 */
package com.zenlanex.smart.gzlminiapp.webview.web

import android.content.Context
import com.zenlanex.smart.gzlminiapp.core.api.IWebViewBridge
import com.zenlanex.smart.gzlminiapp.core.api.IWebViewPage

/**
 * A mini app's render page: a web view bound to a page id; the service side's messages go to
 * the page's script bridge once the page has loaded.
 */
class GZLWebView(context: Context, val isNewPackage: Boolean, val pageId: String) : GZLBaseWebView(context), IWebViewPage {
    /**
     * Volatile because the web view client writes it while other threads read it through
     * isViewLoaded.
     */
    @Volatile
    private var loaded = false
    private var backEventStopped = false

    private val bridge = object : IWebViewBridge {
        override fun viewHandler(callbackID: Int, message: String?) =
            call("viewHandler", callbackID, message)

        override fun serviceHandlerCallback(callbackID: Int, data: Any?) =
            call("serviceHandlerCallback", callbackID, data)

        override fun onStatusBarChange(show: Boolean) = call("onStatusBarChange", show)

        override fun onIDEDomChange(data: String?) = call("onIDEDomChange", data)
    }

    init {
        // Replaces any client set earlier, and loaded is set again on every page finish.
        webViewClient = object : android.webkit.WebViewClient() {
            override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                loaded = true
            }
        }
    }

    override fun isViewLoaded(): Boolean = loaded

    override fun getRenderBridge(): IWebViewBridge = bridge

    override fun setBackEventHandler(stop: Boolean) {
        backEventStopped = stop
    }

    /**
     * Reset before destroy, so isViewLoaded reports false once the view is released.
     */
    override fun release() {
        loaded = false
        destroy()
    }

    private fun call(method: String, vararg args: Any?) {
        // For example, viewHandler(3, "x") evaluates gzlJSBridge.viewHandler.apply(null, [3,"x"]).
        val json = com.alibaba.fastjson.JSON.toJSONString(args)
        // post moves evaluation to the view's thread, and the guard skips the call when the page
        // defines no gzlJSBridge.
        post { evaluateJavascript("window.gzlJSBridge && window.gzlJSBridge.$method.apply(null, $json)", null) }
    }
}
