/*
 * Tracks the render pages of a mini app by page id. It creates them from WebViewPool on first
 * request and releases them on delete. Messages for a page's render bridge arrive through
 * viewHandler. While the page is missing or not yet loaded, those messages are queued per page id
 * and later replayed by runViewCacheMethod in arrival order. Other forwards (service callbacks,
 * status bar, IDE DOM changes, back handling) reach the page only if it exists at call time and
 * are dropped otherwise. Both maps are plain HashMaps with no locking of their own.
 */
package com.zenlanex.smart.gzlminiapp.webview.manager;

import android.webkit.WebView;

import com.zenlanex.smart.gzlminiapp.core.api.IWebViewBridge;
import com.zenlanex.smart.gzlminiapp.core.api.IWebViewPage;
import com.zenlanex.smart.gzlminiapp.core.api.IWebViewPageManager;
import com.zenlanex.smart.gzlminiapp.core.api.utils.GZLLog;
import com.zenlanex.smart.gzlminiapp.webview.bean.InvokeMethod;
import com.zenlanex.smart.gzlminiapp.webview.web.WebViewPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GZLWebViewPageManager implements IWebViewPageManager {
    /**
     * Live pages keyed by page id; an entry exists from createRenderView until deleteRenderView or
     * deleteAllRenderView removes it.
     */
    private final Map<String, IWebViewPage> mapRenderViews = new HashMap<>();
    /**
     * Per-page queue of viewHandler calls that arrived before the page was loaded, kept in arrival
     * order.
     */
    private final Map<String, List<InvokeMethod<String>>> mapViewCacheMethods = new HashMap<>();

    @Override
    public IWebViewPage createRenderView(String pageId, boolean checkPkgValidity) {
        GZLLog.i("GZL_PRELOAD_TIME", "createRenderView time " + System.currentTimeMillis());
        GZLLog.i("GZL_PRELOAD", "createRenderView pageId isNewPackage : " + pageId + " " + checkPkgValidity);
        // An existing page is returned as is, so a repeated call for the same id neither creates a
        // second view nor changes how the first was made.
        IWebViewPage webViewPage = getRenderView(pageId);
        GZLLog.i("GZL_PRELOAD", "createRenderView webViewPage : " + webViewPage);
        if (webViewPage == null) {
            // With checkPkgValidity true the pool may hand back a preloaded view reserved under
            // this page id; otherwise a view that was not preloaded is built.
            if (checkPkgValidity) {
                webViewPage = WebViewPool.getInstance().getWebView(true, pageId);
            } else {
                webViewPage = WebViewPool.getInstance().createNotPreloadWebView(pageId);
            }
            // The pool result is stored even if it is null, and a null entry makes the next call
            // for this id go to the pool again.
            mapRenderViews.put(pageId, webViewPage);
        }
        return webViewPage;
    }

    @Override
    public IWebViewPage getRenderView(String pageId) {
        return mapRenderViews.get(pageId);
    }

    @Override
    public void deleteRenderView(String pageId) {
        IWebViewPage webViewPage = mapRenderViews.get(pageId);
        if (webViewPage != null) {
            try {
                // History is cleared only when the page is an actual WebView, and this happens
                // before release is called on it.
                if (webViewPage instanceof WebView) {
                    WebView webView = (WebView) webViewPage;
                    webView.clearHistory();
                }
                webViewPage.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The entry is removed even if clearing or releasing threw, since the exception is
            // only printed.
            mapRenderViews.remove(pageId);
        }
        // Queued messages for the page are discarded, so calls cached before a delete are never
        // delivered to a later page with the same id.
        List<InvokeMethod<String>> listCacheMethod = mapViewCacheMethods.get(pageId);
        if (listCacheMethod != null) {
            mapViewCacheMethods.remove(pageId);
        }
    }

    @Override
    public void deleteAllRenderView() {
        for (Map.Entry<String, IWebViewPage> entry : mapRenderViews.entrySet()) {
            if (entry.getValue() != null) {
                if (entry.getValue() instanceof WebView) {
                    WebView webView = (WebView) entry.getValue();
                    webView.clearHistory();
                }
                entry.getValue().release();
            }
        }
        mapRenderViews.clear();
        mapViewCacheMethods.clear();
    }

    @Override
    public void viewHandler(String pageID, int callbackID, String message) {
        IWebViewPage webViewPage = mapRenderViews.get(pageID);
        // Delivery needs both a page and isViewLoaded; a loaded page with no bridge drops the
        // message instead of queuing it.
        if (webViewPage != null && webViewPage.isViewLoaded()) {
            IWebViewBridge renderBridge = webViewPage.getRenderBridge();
            if (renderBridge != null) {
                renderBridge.viewHandler(callbackID, message);
            }
        } else {
            addMethodToCache(pageID, callbackID, message);
        }
    }

    private void addMethodToCache(String pageID, int callbackID, String message) {
        // Creates the queue on the first cached call for a page id; on later calls the put stores
        // the same list again.
        List<InvokeMethod<String>> invokeMethodList = mapViewCacheMethods.get(pageID);
        if (invokeMethodList == null) {
            invokeMethodList = new ArrayList<>();
        }
        InvokeMethod<String> viewCacheMethod = new InvokeMethod<>(callbackID, pageID, message);
        invokeMethodList.add(viewCacheMethod);
        mapViewCacheMethods.put(pageID, invokeMethodList);
    }

    @Override
    public void runViewCacheMethod(String pageID) {
        List<InvokeMethod<String>> invokeMethodList = mapViewCacheMethods.get(pageID);
        if (invokeMethodList != null) {
            // Replays through viewHandler, so each entry is delivered only if the page is loaded
            // at replay time; null entries are skipped.
            for (InvokeMethod<String> method : invokeMethodList) {
                if (method == null) {
                    continue;
                }
                viewHandler(pageID, method.callbackId, method.args);
            }
            // The list is emptied and its map entry removed after the loop, so the same messages
            // are not replayed a second time.
            invokeMethodList.clear();
            mapViewCacheMethods.remove(pageID);
        }
    }

    @Override
    public void serviceHandlerCallback(String pageID, int callbackID, Object data) {
        // Unlike viewHandler, a callback for an unknown page or a page without a bridge is dropped
        // and not queued.
        IWebViewPage webViewPage = mapRenderViews.get(pageID);
        if (webViewPage != null) {
            IWebViewBridge renderBridge = webViewPage.getRenderBridge();
            if (renderBridge != null) {
                renderBridge.serviceHandlerCallback(callbackID, data);
            }
        }
    }

    @Override
    public void onStatusBarChange(String pageId, boolean show) {
        IWebViewPage webViewPage = mapRenderViews.get(pageId);
        if (webViewPage != null) {
            IWebViewBridge renderBridge = webViewPage.getRenderBridge();
            if (renderBridge != null) {
                renderBridge.onStatusBarChange(show);
            }
        }
    }

    @Override
    public void onIDEDomChange(String pageId, String data) {
        IWebViewPage webViewPage = mapRenderViews.get(pageId);
        if (webViewPage != null) {
            IWebViewBridge renderBridge = webViewPage.getRenderBridge();
            if (renderBridge != null) {
                renderBridge.onIDEDomChange(data);
            }
        }
    }

    @Override
    public void setBackEventHandler(String pageId, boolean bStop) {
        // Passes the flag straight to the page; nothing happens for an unknown id.
        IWebViewPage webViewPage = mapRenderViews.get(pageId);
        if (webViewPage != null) {
            webViewPage.setBackEventHandler(bStop);
        }
    }
}
