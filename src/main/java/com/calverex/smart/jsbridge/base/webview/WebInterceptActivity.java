/*
 * Shows a standalone web page for the URL passed in the interceptUrl extra, with a toolbar whose
 * title follows the page title, a GIF loading overlay and an error view with a reload button.
 * onCreate builds the toolbar, loading view, error view and WebView in that order before loading
 * anything, because the WebView callbacks use the title view, loading container, error view and
 * close icon. Main-frame load failures are only recorded in mIsLoadError during loading, and the
 * error view is shown once the page finishes. Back presses step through the WebView history before
 * closing the activity, and the close icon is visible only while there is history to go back to.
 */
package com.calverex.smart.jsbridge.base.webview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.SoftKeyboardFlowFixTool;
import com.calverex.smart.jsbridge.view.WebErrorView;
import com.calverex.smart.uispecs.component.GifLoadingView;
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon;
import com.calverex.stencil.base.activity.BaseActivity;

/**
 * 通用 WebView 拦截页面
 * 用于展示被拦截的 H5 页面
 */
public class WebInterceptActivity extends BaseActivity {

    /**
     * Intent extra key for the URL to display. When the extra is absent, nothing is loaded and the
     * WebView stays blank.
     */
    public static final String INTERCEPT_URL = "interceptUrl";

    private FrameLayout mLoadingContainer;
    private WebErrorView mErrorView;
    private WebView mWebView;
    /**
     * Set by the error callbacks during a load. Cleared when a new page starts or reload is
     * tapped. Read in onPageFinished to decide whether the error view appears.
     */
    private boolean mIsLoadError;
    private Toolbar mToolbar;
    private TextView mTitleView;
    private ImageView mCloseIcon;


    @Override
    protected String getPageName() {
        return "WebInterceptActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thing_web_graylist);

        String url = getIntent().getStringExtra(INTERCEPT_URL);
        setupToolbar();
        initLoadingView();
        initErrorView();
        // This must run after initLoadingView and initErrorView, because its client callbacks use
        // mLoadingContainer and mErrorView without checking them for null.
        initWebView();

        if (url != null) {
            mWebView.loadUrl(url);
        }

        if (Build.VERSION.SDK_INT >= 35) {
            View actionBarView = findViewById(R.id.action_bar_layout);
            actionBarView.setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.thing_theme_color_b2, getTheme()));
        }

        if (Build.VERSION.SDK_INT < 36) {
            // 处理输入法弹出时遮挡页面内容的问题
            SoftKeyboardFlowFixTool.assistActivity(this);
        }
    }

    private void setupToolbar() {
        mToolbar = findViewById(R.id.hy_toolbar_top_view);
        mTitleView = findViewById(R.id.hy_toolbar_title);
        mCloseIcon = findViewById(R.id.hy_toolbar_close);
        String osDesStr = getResources().getString(R.string.hy_toolbar_navigation_desc);
        mToolbar.setNavigationContentDescription(osDesStr);
        Drawable navigationIcon = ContextCompat.getDrawable(this, ToolbarIcon.BACK.getResId());

        if (navigationIcon != null) {
            // The icon is wrapped and mutated before tinting, so the tint applies to this copy
            // rather than to drawable state shared with other users of the same resource.
            navigationIcon = DrawableCompat.wrap(navigationIcon).mutate();
            DrawableCompat.setTint(navigationIcon, ContextCompat.getColor(mToolbar.getContext(), com.calverex.smart.theme.R.color.thing_theme_color_b2_n5));
            mToolbar.setNavigationIcon(navigationIcon);
        }
        // The navigation arrow goes through the same history-aware path as the hardware back key.
        // The close icon below exits at once, whatever history there is.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });
        mCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnimation();
            }
        });
    }

    private void initErrorView() {
        mErrorView = findViewById(R.id.viewError);
        if (mErrorView != null) {
            View reloadTv = mErrorView.findViewById(R.id.reload_tv);
            if (reloadTv != null) {
                reloadTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The error view is hidden and the flag cleared right away, so the error
                        // view disappears before onPageStarted for the reload arrives.
                        mErrorView.setVisibility(View.GONE);
                        mIsLoadError = false;
                        if (mWebView != null) {
                            mWebView.reload();
                        }
                    }
                });
            }
        }
    }

    /**
     * The indicator is a GifLoadingView created in code inside the loading container. Only the
     * container's visibility is toggled afterwards.
     */
    private void initLoadingView() {
        mLoadingContainer = findViewById(R.id.thing_web_loading);
        GifLoadingView loadingView = new GifLoadingView(this);
        mLoadingContainer.addView(loadingView);
    }

    private void initWebView() {

        // The WebView is built in code and is attached to web_container at the end of this method
        // rather than inflated from the layout.
        mWebView = new WebView(this);
        mWebView.setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.thing_theme_color_b1));
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // Security Settings
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSavePassword(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page start resets the error state, so a failure on an earlier page does
                // not show the error view over a page that loads fine.
                mIsLoadError = false;
                mErrorView.setVisibility(View.GONE);
                showPageLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hidePageLoading();
                // The close icon is refreshed once a load completes, since a finished navigation
                // may have added a history entry.
                updateCloseIconVisibility();
                if (mIsLoadError) {
                    mErrorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count. For example, a broken image or script request
                // leaves the page usable and never triggers the error view, while a failed
                // document request does.
                if (request != null && request.isForMainFrame()) {
                    mIsLoadError = true;
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (request != null && request.isForMainFrame()) {
                    mIsLoadError = true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // The request is cancelled rather than continued. The load is then marked as
                // failed, so onPageFinished shows the error view.
                handler.cancel();
                mIsLoadError = true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Null or empty titles are ignored, so the toolbar keeps the last non-empty title
                // it received.
                if (title != null && !title.isEmpty()) {
                    mTitleView.setText(title);
                }
            }
        });
        FrameLayout container = findViewById(R.id.web_container);
        container.addView(mWebView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)

        );

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed whenever the activity is not already finishing, so handleBackPress
        // decides between going back in history and closing the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isFinishing()) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Goes back one history entry when the WebView can; otherwise closes the page with the slide
     * animation.
     */
    private void handleBackPress() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            updateCloseIconVisibility();
        } else {
            finishWithAnimation();
        }
    }

    private void updateCloseIconVisibility() {
        if (mWebView != null) {
            mCloseIcon.setVisibility(mWebView.canGoBack() ? View.VISIBLE : View.GONE);
        }
    }

    private void finishWithAnimation() {
        finish();
        // The transition is overridden right after finish, so the exit uses the slide animations
        // instead of the default activity animation.
        overridePendingTransition(com.calverex.smart.base.R.anim.slide_in_left, com.calverex.smart.base.R.anim.slide_out_right);
    }

    private void showPageLoading() {
        mLoadingContainer.setVisibility(View.VISIBLE);
    }

    private void hidePageLoading() {
        mLoadingContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding the activity lifecycle lets the WebView pause and resume its own processing
        // along with the page.
        if (mWebView != null) mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its container before destroy and the field is nulled. The
        // null checks in onResume, onPause, handleBackPress and updateCloseIconVisibility protect
        // any later calls.
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
