/*
 * Serves as the common WebView base for mini app pages. Both constructors apply one fixed set of
 * settings, URL loads are filtered and guarded, and touch moves decide whether the parent may
 * intercept. Hardware rendering is chosen unless needSoftwareLayer matches one narrow device and
 * WebView combination. It also answers the debug-language interface by asking the page's
 * JavaScript bridge for its language codes, blocking the caller until the answer arrives on the UI
 * thread.
 */
package com.zenlanex.smart.gzlminiapp.webview.web;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.zenlanex.smart.gzlminiapp.core.api.utils.GZLLog;
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp;
import com.zenlanex.smart.gzlminiapp.core.sandbox.FileConstants;
import com.zenlanex.smart.gzlminiapp.core.utils.GZLFileUtils;
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil;
import com.zenlanex.smart.gzlminiapp.widget.view.MiniWidgetWebView;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.dynamic.string.api.IMiniAppDebugLanguage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class GZLBaseWebView extends WebView implements IMiniAppDebugLanguage {
    public static final String TAG = "GZLBaseWebView";

    protected MiniApp miniApp;

    /**
     * Position of the last ACTION_DOWN, used by onTouchEvent to measure how far a move has
     * travelled along each axis.
     */
    private float startX;
    private float startY;
    private float diffX;
    private float diffY;

    /**
     * Set by destroy so callers can test isDestroyed on a view that must not be used again.
     */
    private boolean isDestroyed = false;
    /**
     * Read only for MiniWidgetWebView instances on horizontal moves; true keeps the parent from
     * intercepting, false lets it intercept.
     */
    protected boolean isInterceptTouch = false;

    public GZLBaseWebView(Context context) {
        super(context);
        initSetting();
    }

    public GZLBaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSetting();
    }

    @Override
    public void setOverScrollMode(int overScrollMode) {
        // Any exception from the platform setter is ignored, leaving the previous mode in place.
        try {
            super.setOverScrollMode(overScrollMode);
        } catch (Exception e) {
        }
    }

    @Override
    public final void loadUrl(String url) {
        try {
            if (isNotTravel(url)) {
                super.loadUrl(url);
            }
        } catch (Exception e) {
            GZLLog.e("loadUrl error ", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        try {
            if (isNotTravel(url)) {
                super.loadUrl(url, additionalHttpHeaders);
            }
        } catch (Exception e) {
            GZLLog.e("loadUrl error2 ", e.toString());
            e.printStackTrace();
        }
    }

    private boolean isNotTravel(String url) {
        // Only URLs containing the mini app scheme host go through GZLFileUtils.checkPathTravel,
        // whose result decides the load; empty and other URLs are always allowed.
        if (!TextUtils.isEmpty(url) && url.contains(FileConstants.MINI_APP_SCHEME_HOST)) {
            return GZLFileUtils.checkPathTravel(url);
        }
        return true;
    }

    private boolean needSoftwareLayer() {
        // Matches only when three things hold: the device brand starts with one of two prefixes,
        // the API level is exactly 35, and the WebView version name has one specific prefix. A
        // missing brand or version name is treated as an empty string.
        PackageInfo pkgInfo = WebView.getCurrentWebViewPackage();
        GZLLog.i(TAG, "Current WebView package: " + pkgInfo.versionName + "(" + pkgInfo.versionCode + ")");
        String versionName = TextUtils.isEmpty(pkgInfo.versionName) ? "" : pkgInfo.versionName;
        String upperBrand = TextUtils.isEmpty(Build.BRAND) ? "" : Build.BRAND.toUpperCase();
        return (upperBrand.startsWith("HUAWEI") || upperBrand.startsWith("HONOR"))
                && Build.VERSION.SDK_INT == 35
                && versionName.startsWith("130.");
    }

    private void initSetting() {
        setHorizontalScrollBarEnabled(false);// 不要显示滚动条
        setVerticalScrollBarEnabled(false);
        // Software rendering is used only on the combination matched above; every other device
        // gets a hardware layer.
        if (!needSoftwareLayer()) {
            setLayerType(LAYER_TYPE_HARDWARE, null);//硬件加速
        } else {
            GZLLog.w(TAG, "Use software layer for compatibility");
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        WebSettings webSettings = getSettings();
        // 禁用保存密码
        webSettings.setSavePassword(false);
        // Cache and history are wiped on every construction; clearCache(true) includes disk files,
        // and the cache is shared by the app's WebViews.
        clearCache(true);
        clearHistory();
        // 支持自动播放多媒体，视频自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // 启用数据库
        webSettings.setDatabaseEnabled(true);
        // 设置数据库路径
        webSettings.setDatabasePath(getContext().getCacheDir().getAbsolutePath() + "/webcache");
        // 设置DOM缓存
        webSettings.setDomStorageEnabled(true);
        // 禁用缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // 强制禁止文字缩放
        webSettings.setTextZoom(100);
        // 启用宽视口
        webSettings.setUseWideViewPort(true);
        // 禁用自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        // 禁用文件访问
        webSettings.setAllowFileAccess(false);
        // 允许内容访问
        webSettings.setAllowContentAccess(true);
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 按屏幕宽度缩放页面概览
        webSettings.setLoadWithOverviewMode(true);
        // 禁用越界滚动效果
        setOverScrollMode(OVER_SCROLL_NEVER);

        // 禁用多窗口
        webSettings.setSupportMultipleWindows(false);
        // 允许第三方Cookie
        CookieManager.getInstance().setAcceptThirdPartyCookies(GZLBaseWebView.this, true);
        // 兼容模式：允许混用http https的图片和媒体，不加载http脚本
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Remote debugging of page content follows the host app's debug flag, and this static
        // setting applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(GZLMiniAppUtil.isAppDebug());

        setFocusable(true);//获取焦点
        requestFocus(FOCUS_DOWN);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down, move and up are handled here; other actions go straight to the platform
        // handler.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Displacement is measured from the down point, not from the previous move. For
                // example, a move 30 px right and 10 px down gives diffX 30 > diffY 10, so it
                // counts as a horizontal swipe.
                diffX = Math.abs(event.getX() - startX);
                diffY = Math.abs(event.getY() - startY);
                if (diffX > diffY) {
                    //左右滑动，通知父控件不要拦截控件
                    if (this instanceof MiniWidgetWebView) {
                        // Widget views let isInterceptTouch decide, so when it is false the parent
                        // may still take horizontal swipes.
                        requestDisallowInterceptTouchEvent(isInterceptTouch);
                    } else {
                        requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    //上下滑动允许父控件拦截事件
                    requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger hands interception back to the parent before the next
                // gesture.
                requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The parent request is only a side effect; every event is passed on and the platform's
        // result is returned.
        return super.onTouchEvent(event);
    }

    @Override
    public void destroy() {
        // The flag is set first, so it reads true even if the platform teardown throws.
        isDestroyed = true;
        super.destroy();
    }

    public boolean isDestroyed() {
        return isDestroyed;
    }

    @Override
    public List<String> getText() {
        // Runs the script on the UI thread and blocks the calling thread on this latch until the
        // callback counts it down.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        List<String> data = new ArrayList<>();
        ThreadEnv.ui()
                .execute(() ->
                        evaluateJavascript("window.gzlJSBridge.getLangCodes()", v -> {

                            GZLLog.i(TAG,
                                    Thread.currentThread().getName()
                            );
                            GZLLog.i(TAG,
                                    String.format("getLangCodes: %s", v)
                            );

                            // A null or empty JSON array leaves the list empty, and the latch is
                            // released in either case.
                            List<String> languageCodes = JSONArray.parseArray(v, String.class);
                            if (languageCodes != null && !languageCodes.isEmpty()) {
                                data.addAll(languageCodes);
                            }
                            countDownLatch.countDown();
                        }));

        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            // On interruption the wait ends early, and whatever codes were collected so far,
            // possibly none, are returned.
            GZLLog.w(TAG, e.getMessage());
        }
        return data;
    }
}
