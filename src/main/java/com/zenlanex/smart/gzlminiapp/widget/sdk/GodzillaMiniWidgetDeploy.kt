package com.zenlanex.smart.gzlminiapp.widget.sdk

/** One widget of a mini widget: the mini app and page it shows, and the page's callbacks. */
class GodzillaMiniWidgetDeploy(val url: String, val miniAppId: String, val type: Int) {
    private var lifecycleCallback: Any? = null
    private var errorCallback: Any? = null

    fun setLifecycleCallback(callback: Any?) {
        lifecycleCallback = callback
    }

    fun setErrorCallback(callback: Any?) {
        errorCallback = callback
    }
}
