package com.zenlanex.smart.gzlminiapp.core.api

/** A mini app's render pages by page id, and the messages that go to them. */
interface IWebViewPageManager {
    fun createRenderView(pageId: String, checkPkgValidity: Boolean): IWebViewPage?

    fun getRenderView(pageId: String): IWebViewPage?

    fun deleteRenderView(pageId: String)

    fun deleteAllRenderView()

    fun viewHandler(pageID: String, callbackID: Int, message: String)

    fun runViewCacheMethod(pageID: String)

    fun serviceHandlerCallback(pageID: String, callbackID: Int, data: Any?)

    fun onStatusBarChange(pageId: String, show: Boolean)

    fun onIDEDomChange(pageId: String, data: String?)

    fun setBackEventHandler(pageId: String, bStop: Boolean)
}
