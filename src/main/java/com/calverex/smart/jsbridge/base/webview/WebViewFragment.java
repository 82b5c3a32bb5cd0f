/*
 * Builds its whole screen in code from the fragment arguments: an optional toolbar, a progress
 * bar, and a web view below them that takes the remaining height and loads the URI argument.
 * Boolean flags in the arguments switch on or off the toolbar, its back arrow, the progress bar
 * and title updates, and each defaults to on when absent. The web view's own callbacks hide the
 * progress bar when a page finishes and may put the page's title on the toolbar. onBackPressed
 * serves both the toolbar's back arrow and outside callers, and getPageTag gives the random tag
 * that identifies this page instance.
 */
package com.calverex.smart.jsbridge.base.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon;

import java.util.UUID;

/** The web page of WebViewActivity: a toolbar with the title, and the web view that loads the page's URI. */
public class WebViewFragment extends Fragment {

    /**
     * Created once per fragment instance, so a recreated fragment gets a new tag.
     */
    private final String mPageTag = UUID.randomUUID().toString();
    private WebView mWebView;
    private Toolbar mToolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments every flag falls back to its default and no URI is loaded.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (args.getBoolean("Toolbar", true)) {
            mToolbar = new Toolbar(requireContext());
            mToolbar.setTitle(args.getString("Title"));
            if (args.getBoolean("enableLeftArea", true)) {
                mToolbar.setNavigationIcon(ContextCompat.getDrawable(requireContext(), ToolbarIcon.BACK.getResId()));
                mToolbar.setNavigationOnClickListener(v -> {
                    // The disable-back flag and the page's history come first; the activity
                    // finishes only when onBackPressed returns false, so with back disabled the
                    // arrow does nothing.
                    if (!onBackPressed()) requireActivity().finish();
                });
            }
            root.addView(mToolbar);
        }
        ProgressBar loading = new ProgressBar(requireContext());
        loading.setVisibility(args.getBoolean("enablePageLoading", true) ? View.VISIBLE : View.GONE);
        root.addView(loading);
        mWebView = new WebView(requireContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Nothing shows the bar again, so later navigations run without it.
                loading.setVisibility(View.GONE);
            }
        });
        boolean resetTitle = args.getBoolean("enableResetTitle", true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (resetTitle && mToolbar != null && title != null && !title.isEmpty()) mToolbar.setTitle(title);
            }
        });
        // Zero height with weight 1 gives the web view all the height the toolbar and progress bar
        // leave.
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        String uri = args.getString("Uri");
        if (uri != null) mWebView.loadUrl(uri);
        return root;
    }

    public String getPageTag() {
        return mPageTag;
    }

    /** Whether the back key was handled here: a page that disables back keeps it, a page with history goes back. */
    public boolean onBackPressed() {
        Bundle args = getArguments();
        if (args != null && args.getBoolean("disableBackPressed", false)) return true;
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
