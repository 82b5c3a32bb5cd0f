package com.zenlanex.smart.gzlminiapp.core.api

/** One render page of a mini app. */
interface IWebViewPage {
    fun isViewLoaded(): Boolean

    fun getRenderBridge(): IWebViewBridge?

    fun setBackEventHandler(stop: Boolean)

    fun release()
}
