package com.zenlanex.smart.gzlminiapp.webview.web

import android.content.res.Configuration

/** A preloaded web view and the configuration it was made under. */
class GZLConfigWebview(val webView: GZLWebView?, configuration: Configuration) {
    private val configuration = Configuration(configuration)

    /** True when the screen, locale or night mode changed since the view was made. */
    fun isConfigStale(current: Configuration): Boolean = configuration.diff(current) != 0
}
