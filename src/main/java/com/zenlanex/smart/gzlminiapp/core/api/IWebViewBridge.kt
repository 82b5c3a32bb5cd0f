package com.zenlanex.smart.gzlminiapp.core.api

/** The messages the service side sends to a render page. */
interface IWebViewBridge {
    fun viewHandler(callbackID: Int, message: String?)

    fun serviceHandlerCallback(callbackID: Int, data: Any?)

    fun onStatusBarChange(show: Boolean)

    fun onIDEDomChange(data: String?)
}
