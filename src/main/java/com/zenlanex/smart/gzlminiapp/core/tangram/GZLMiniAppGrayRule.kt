/*
 * Provides the gray-rollout switches for the mini app runtime, built on GZLBaseRule under the key
 * "miniApp:AndroidGrayStrategy". Each switch checks its gray key through getConfigIntGrayHit, but
 * a flag from GZLWrapper.isAppDebug() or a debug override can decide first. The result is logged
 * only when debug logging is enabled. Several switches are fixed to true, so callers always take
 * those paths.
 */
package com.zenlanex.smart.gzlminiapp.core.tangram

import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable
import com.zenlanex.smart.gzlminiapp.core.api.utils.Tag
import com.zenlanex.smart.gzlminiapp.core.debug.GZLDebugUtil
import com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.LogType

object GZLMiniAppGrayRule : GZLBaseRule("miniApp:AndroidGrayStrategy"),
    Loggable by Tag("GZLMiniAppGrayRule") {
    private const val KEY_PRE_DOWNLOAD_ENABLED = "preDownloadGray"
    private const val KEY_USE_RAW_DATA_CHANNEL = "useRawDataChannelGray"
    private const val KEY_USE_NEW_WEBVIEW_POOL = "useNewWebViewPoolGray"

    /**
     * A manual override read only by shouldUseRawDataChannel; null falls back to the debug setting
     * and then the gray config.
     */
    var forceRawDataChannelEnabled: Boolean? = null


    /**
     * 使用新存储路径
     */
    const val useNewStoreDir = true

    /**
     * Evaluated once, when the object initializes; when true, the pre-download and WebView pool
     * switches return true without checking the gray config.
     */
    private val forceEnable = GZLWrapper.isAppDebug()

    /**
     * 预下载开关
     */
    fun isPreDownloadEnabled(): Boolean {
        val isEnabled = forceEnable || getConfigIntGrayHit(KEY_PRE_DOWNLOAD_ENABLED)
        if (isEnabled(LogType.D)) {
            logD("preDownloadGray=${isEnabled}")
        }
        return isEnabled
    }

    /**
     * 是否使用 h5 原始数据通道
     */
    fun useRawDataChannel(): Boolean {
        // A non-null debug value wins and forceEnable is not consulted here; only null reaches the
        // gray key.
        val result = GZLDebugUtil.useRawDataChannel() ?: getConfigIntGrayHit(
            KEY_USE_RAW_DATA_CHANNEL
        )
        if (isEnabled(LogType.D)) {
            logD("useRawDataChannel=${result}")
        }
        return result
    }

    /**
     * 使用新版的 WebView 初始化流程
     */
    fun useNewWebViewPool(): Boolean {
        val isEnabled = forceEnable || getConfigIntGrayHit(KEY_USE_NEW_WEBVIEW_POOL)
        if (isEnabled(LogType.D)) {
            logD("useNewWebViewPool=${isEnabled}")
        }
        return isEnabled
    }

    /**
     * 使用新版的 ApiManager
     */
    fun useApiManagerV2() = true

    val isJsFrameworkEagerInit: Boolean
        /**
         * JS 框架初始化策略
         */
        get() = true

    /**
     * 是否开启新的启动流程
     */
    fun useNewLauncher() = true


    /**
     * 是否启用 view 注入并行处理
     */
    fun isViewInjectParallel() = true

    /**
     * 判断是否使用原始数据通道，强制开关优先
     */
    fun shouldUseRawDataChannel(): Boolean {
        // Precedence runs from the override, to the debug value, to the gray config; e.g. an
        // override of false returns false even if both others say true.
        return forceRawDataChannelEnabled ?: useRawDataChannel()
    }
}
