package com.zenlanex.smart.gzlminiapp.webview.web

import android.content.res.Resources
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable
import com.zenlanex.smart.gzlminiapp.core.api.utils.Tag
import com.zenlanex.smart.gzlminiapp.core.constant.GZLConstants
import com.zenlanex.smart.gzlminiapp.core.tangram.GZLMiniAppGrayRule
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil

/**
 * WebView pool for reuse.
 *
 * Only one WebView is in the pool at a time.
 *
 * All methods must be called on the main thread.
 */
object WebViewPool2 : Loggable by Tag("WebViewPool2") {

    /** Whether to use the new WebView pool. Lazily initialized from gray rule. */
    val enabled: Boolean by lazy {
        GZLMiniAppGrayRule.useNewWebViewPool().also {
            logI("useNewWebViewPool = $it")
        }
    }

    // Map结构以支持按key查找和清理
    private val availableWebViews = mutableMapOf<String, GZLConfigWebview>()

    /**
     * Create webview and save in pool, will not create if current pool is not empty.
     *
     * @param preloadFramework Whether to preload the framework JS asset.
     * @param baseId Base webview ID used to derive a new ID. If the derived ID is not larger than
     * [baseId], [GZLConstants.webViewCount] is bumped to baseId + 1. Pass [GZLConstants.miniAppCount]
     * if no known base exists.
     */
    fun preloadWebView(preloadFramework: Boolean, baseId: Int) {
        logD("Preload WebView: baseId=$baseId")
        checkMainThread()
        // At most one WebView is pooled; a second preload is a no-op until the pooled one is
        // obtained or destroyed.
        if (availableWebViews.isNotEmpty()) {
            return
        }
        var preloadId = GZLConstants.increaseAndGetWebViewCount()
        // Keeps the new id above baseId. E.g. the counter returns 5 and baseId is 8: preloadId
        // becomes 9 and the counter is set to 9, so later ids continue from there.
        if (preloadId <= baseId) {
            // incrementAndGet 没有大于 baseId
            preloadId = baseId + 1
            GZLConstants.webViewCount = preloadId
        }
        // The id string becomes the pool key; obtainWebView reuses the view only when asked for
        // exactly this pageId.
        val newWebView = createWebView(preloadFramework, preloadId.toString())
        // On creation failure the pool stays empty, so the next preload tries again.
        if (newWebView != null) {
            logD("+++ Add WebView to pool: pageId=$preloadId")
            // 存储时保留WebView / Store the webview with creation config
            availableWebViews[preloadId.toString()] = GZLConfigWebview(
                newWebView,
                Resources.getSystem().configuration
            )
        }
    }

    /**
     * Get WebView form pool, or create instantly if current pool is empty.
     *
     * @param preloadFramework Whether to preload the framework JS asset when a new WebView is created.
     */
    fun obtainWebView(preloadFramework: Boolean, pageId: String): GZLWebView? {
        logD("Obtain WebView: pageId=$pageId, preloadFramework=$preloadFramework")
        checkMainThread()
        var newWebView: GZLWebView? = null
        if (!availableWebViews.isEmpty()) {
            // A pooled view under a different key is left in the pool; a new WebView is created
            // instead.
            val existingWebView = availableWebViews.remove(pageId)
            if (existingWebView != null) {
                logD("--- Remove WebView from pool: pageId=$pageId")
            }
            // 检查 existingWebView 的配置与之前相比是否有变化，如果有变化则舍弃当前的，创建新的 WebView 并返回
            val currentConfig = Resources.getSystem().configuration
            // "== false" also rules out a missing entry, where the result is null.
            if (existingWebView?.isConfigStale(currentConfig) == false) {
                newWebView = existingWebView.webView
            }
            if (newWebView != null) {
                logD("Find preloaded WebView")
            } else {
                existingWebView?.let {
                    logW("Discard stale WebView: config changed")
                    // The stale view is removed from the pool, so it is destroyed here.
                    it.webView?.destroy()
                }
                // 旧配置安全销毁，新建对象
                newWebView = createWebView(preloadFramework, pageId)
            }
        } else {
            newWebView = createWebView(preloadFramework, pageId)
        }
        return newWebView
    }

    fun createWebView(preloadFramework: Boolean, pageId: String): GZLWebView? {
        logD("Create WebView: pageId=$pageId, preloadFramework=$preloadFramework")
        checkMainThread()
        // Failure is logged and returned as null; callers must handle a null WebView.
        return try {
            GZLWebView(GZLMiniAppUtil.getApplication(), preloadFramework, pageId).also {
                it.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        } catch (e: Exception) {
            logE(e, "Create WebView failed")
            null
        }
    }

    /**
     * Reload WebView.
     *
     * Must be called on main thread.
     */
    fun reload() {
        logD("Reload")
        checkMainThread()
        // Must run before preloading, which returns early while the pool is not empty.
        destroyAllWebViews()
        preloadWebView(true, GZLConstants.miniAppCount)
    }

    /**
     * Purge stale WebViews from pool, ensuring they are destroyed.
     *
     * Must be called on main thread.
     */
    fun purgeStaleWebViews(baseId: Int) {
        logD("Check for stale WebViews: baseId=$baseId")
        checkMainThread()
        if (availableWebViews.isEmpty()) return

        try {
            val iterator = availableWebViews.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()

                // 清理条件：key <= baseId OR 配置已变化
                val shouldPurge = entry.key.toInt() <= baseId ||
                                  entry.value.isConfigStale(Resources.getSystem().configuration)

                if (shouldPurge) {
                    logW("Purged stale WebView: key=${entry.key}, baseId=$baseId")
                    // Destroyed before leaving the pool, since nothing else holds it afterwards.
                    entry.value.webView?.destroy()
                    iterator.remove()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Destroy all WebViews in pool.
     *
     * Must be called on main thread.
     */
    fun destroy() {
        checkMainThread()
        destroyAllWebViews()
    }

    private fun destroyAllWebViews() {
        for (entry in availableWebViews.values) {
            entry.webView?.destroy()
        }
        availableWebViews.clear()
    }

    private fun checkMainThread() {
        // Compares thread identity with the main looper's thread; throws IllegalStateException
        // otherwise.
        check(Thread.currentThread() === Looper.getMainLooper().thread) {
            "WebViewPool methods must be called on the main thread"
        }
    }

}
