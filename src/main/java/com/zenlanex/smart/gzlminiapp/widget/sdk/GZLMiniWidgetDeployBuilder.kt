package com.zenlanex.smart.gzlminiapp.widget.sdk

import android.net.Uri

/** Makes a widget from a godzilla://<miniAppId>/<page> url; a url without a mini-app id makes none. */
class GZLMiniWidgetDeployBuilder private constructor(private val url: String, private val type: Int) {
    fun build(): GodzillaMiniWidgetDeploy? {
        val uri = Uri.parse(url)
        val miniAppId = uri.host
        if (uri.scheme != "godzilla" || miniAppId.isNullOrEmpty()) return null
        return GodzillaMiniWidgetDeploy(url, miniAppId, type)
    }

    companion object {
        @JvmStatic
        fun newBuilderByUrl(url: String, type: Int) = GZLMiniWidgetDeployBuilder(url, type)
    }
}
