/*
 * Supplies WebViews for mini app pages, either by delegating each call to WebViewPool2 when that
 * pool is enabled or through a legacy single-entry cache kept here. In the legacy path,
 * preloadWebView fills a static map, keyed by a numeric id string, with up to one view recorded
 * alongside the configuration it was built under. getWebView takes the entry reserved under the
 * requested page id if its configuration is still current, and otherwise builds a new view. One
 * second later a main-thread task evicts entries below the requested id or with a stale
 * configuration, then refills the map under a higher id. release cancels such pending tasks.
 */
package com.zenlanex.smart.gzlminiapp.webview.web;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenlanex.smart.gzlminiapp.core.api.utils.GZLLog;
import com.zenlanex.smart.gzlminiapp.core.constant.GZLConstants;
import com.zenlanex.smart.gzlminiapp.core.thread.ThreadPoolManager;
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WebViewPool {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile WebViewPool instance = null;

    /**
     * Static, so its contents outlive the instance reference; each value pairs a view with the
     * Configuration captured when it was made.
     */
    private static final Map<String, GZLConfigWebview> mapAvailableWebViews = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Cap for the legacy preload loop; with 1, preloadWebView adds a view only when the map is
     * empty.
     */
    private static final int maxSize = 1;

    private WebViewPool() {
    }

    public static WebViewPool getInstance() {
        if (instance == null) {
            synchronized (WebViewPool.class) {
                if (instance == null) {
                    instance = new WebViewPool();
                }
            }
        }
        return instance;
    }

    public static void preloadWebViewFactoryProvider() {
        // Returns at once; the lookup runs on an IO worker, and every Throwable, including a
        // missing class or method, is swallowed.
        ThreadPoolManager.executeIOByThing(() -> {
            try {
                // 在工作线程中反射调用 android.webkit.WebViewFactory 的 getProvider 方法，提前加载 provider
                Class<?> clazz = Class.forName("android.webkit.WebViewFactory");
                Method getProvider = clazz.getDeclaredMethod("getProvider");
                getProvider.setAccessible(true);
                getProvider.invoke(clazz);
            } catch (Throwable ignored) {
            }
        });
    }

    public void clearAndPreloadWebView() {
        if (WebViewPool2.INSTANCE.getEnabled()) {
            WebViewPool2.INSTANCE.reload();
            return;
        }

        // Drops all entries so preloadWebView below refills the map from empty.
        if (!mapAvailableWebViews.isEmpty()) {
            mapAvailableWebViews.clear();
        }
        preloadWebView();
    }

    /**
     * 预加载WebView
     */
    public void preloadWebView() {
        if (WebViewPool2.INSTANCE.getEnabled()) {
            WebViewPool2.INSTANCE.preloadWebView(true, GZLConstants.miniAppCount);
            return;
        }

        GZLLog.i("GZL_PRELOAD", "WebViewPool preloadWebView ");
        int webViewSize = mapAvailableWebViews.size();
        GZLLog.i("GZL_PRELOAD", "WebViewPool mapAvailableWebViews.size: " + webViewSize);
        // Runs maxSize minus the current size times, and counts a failed creation as filled, so a
        // constructor that keeps throwing cannot loop forever.
        while (webViewSize < maxSize) {
            int webViewCount = GZLConstants.increaseAndGetWebViewCount();
            // Keys must stay above miniAppCount; for example, with miniAppCount 4 and the counter
            // returning 3, the id becomes 5 and the counter is set to 5.
            if (webViewCount <= GZLConstants.miniAppCount) {
                webViewCount = GZLConstants.miniAppCount + 1;
                GZLConstants.webViewCount = webViewCount;
            }
            GZLLog.i("GZL_PRELOAD", "WebViewPool preloadWebView webViewCount: " + webViewCount);
            GZLWebView webView = createNewWebView(true, String.valueOf(webViewCount));
            if (webView != null) {
                mapAvailableWebViews.put(String.valueOf(webViewCount), new GZLConfigWebview(webView, Resources.getSystem().getConfiguration()));
            }
            webViewSize++;
        }
    }

    public GZLWebView createNotPreloadWebView(String pageId) {
        if (WebViewPool2.INSTANCE.getEnabled()) {
            return WebViewPool2.INSTANCE.createWebView(false, pageId);
        }

        GZLLog.i("GZL_PRELOAD", "WebViewPool createNotPreloadWebView ");
        return createNewWebView(false, "100");
    }

    /**
     * 从缓存池中取出WebView
     *
     * @return WebView
     */
    public GZLWebView getWebView(boolean isPkgValid, String pageId) {
        if (WebViewPool2.INSTANCE.getEnabled()) {
            return WebViewPool2.INSTANCE.obtainWebView(isPkgValid, pageId);
        }

        GZLLog.i("GZL_PRELOAD", "[PAGE_ID_BINDING] WebViewPool getWebView isNewPackage pageId: " + isPkgValid + " " + pageId);
        GZLLog.i("GZL_PRELOAD", "WebViewPool getWebView mapAvailableWebViews.size: " + mapAvailableWebViews.size());
        GZLWebView webView;
        if (!mapAvailableWebViews.isEmpty()) {
            // Only an entry keyed exactly by pageId is reused, and it is removed from the map
            // whether or not it is then used.
            GZLConfigWebview configWebview = mapAvailableWebViews.remove(pageId);
            if (configWebview != null && configWebview.getWebView() != null &&
                    !configWebview.isConfigStale(Resources.getSystem().getConfiguration())) {
                webView = configWebview.getWebView();
                GZLLog.i("GZL_PRELOAD", "WebViewPool reuse preloaded webView for pageId: " + pageId);
            } else {
                if (configWebview != null && configWebview.isConfigStale(Resources.getSystem().getConfiguration())) {
                    GZLLog.i("GZL_PRELOAD", "WebViewPool discard stale webView, config changed");
                }
                // A stale or missing entry leads to a fresh view; like the other creation paths,
                // this returns null if construction throws.
                webView = createNewWebView(isPkgValid, pageId);
            }
        } else {
            webView = createNewWebView(isPkgValid, pageId);
        }

        Runnable runnable = () -> {
            try {
                // 清除所有小于pageId或配置已过期的WebView
                Iterator<Map.Entry<String, GZLConfigWebview>> iterator = mapAvailableWebViews.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, GZLConfigWebview> configWebview = iterator.next();
                    // Keys and pageId are parsed as integers; any exception inside the sweep ends
                    // it silently, leaving the remaining entries in place.
                    if (Integer.parseInt(configWebview.getKey()) < Integer.parseInt(pageId) || configWebview.getValue().isConfigStale(Resources.getSystem().getConfiguration())) {
                        GZLWebView staleWebView = configWebview.getValue().getWebView();
                        iterator.remove();
                        if (staleWebView != null) {
                            staleWebView.destroy();
                        }
                    }
                }
            } catch (Exception e) {
            }
            // 如果缓存池中没有WebView，则重新创建一个
            if (mapAvailableWebViews.isEmpty()) {
                // The refill id is kept above the requested page id; with pageId 7 and the counter
                // returning 5, it becomes 8 so a later page can claim it.
                int webViewCount = GZLConstants.increaseAndGetWebViewCount();
                if (webViewCount <= Integer.parseInt(pageId)) {
                    webViewCount = (Integer.parseInt(pageId) + 1);
                    GZLConstants.webViewCount = webViewCount;
                }
                GZLWebView newWebView = createNewWebView(isPkgValid, String.valueOf(webViewCount));
                if (newWebView != null) {
                    mapAvailableWebViews.put(String.valueOf(webViewCount), new GZLConfigWebview(newWebView, Resources.getSystem().getConfiguration()));
                }
            }
        };
        // 延迟执行清理与预创建
        mainHandler.postDelayed(runnable, 1000);
        return webView;
    }

    /**
     * 创建WebView
     */
    private GZLWebView createNewWebView(boolean isNewPackage, String pageId) {
        GZLLog.i("GZL_PRELOAD", "[PAGE_ID_BINDING] WebViewPool createWebView isNewPackage pageId: " + isNewPackage + " " + pageId);
        GZLWebView webView;
        try {
            // Views are built with the application context, not an activity, and any Throwable
            // becomes a null result.
            webView = new GZLWebView(GZLMiniAppUtil.getApplication(), isNewPackage, pageId);
        } catch (Throwable throwable) {
            return null;
        }
        // 设置WebView的布局参数
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        webView.setLayoutParams(layoutParams);
        return webView;
    }

    public void notifyMayPreloadNextWebView(boolean isPkgValid, String pageId, long delayMillis) {
        if (WebViewPool2.INSTANCE.getEnabled()) {
            // Only the WebViewPool2 path acts; in the legacy path this method does nothing.
            mainHandler.postDelayed(() -> {
                int configEpoch;
                try {
                    // The page id doubles as the configuration epoch passed to WebViewPool2; a
                    // non-numeric id skips both steps.
                    configEpoch = Integer.parseInt(pageId);
                } catch (NumberFormatException e) {
                    return;
                }

                // Purging runs before preloading, for the same epoch.
                WebViewPool2.INSTANCE.purgeStaleWebViews(configEpoch);
                WebViewPool2.INSTANCE.preloadWebView(isPkgValid, configEpoch);
            }, delayMillis);
        }
    }

    public void release() {
        // Cancels every runnable pending on this handler, including getWebView's delayed cleanup
        // and any preload scheduled by notifyMayPreloadNextWebView; the legacy map itself is left
        // as is.
        mainHandler.removeCallbacksAndMessages(null);

        if (WebViewPool2.INSTANCE.getEnabled()) {
            WebViewPool2.INSTANCE.destroy();
        }
    }

}
