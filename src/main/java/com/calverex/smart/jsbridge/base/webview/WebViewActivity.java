/*
 * Hosts a WebViewFragment whose arguments are copied from the launching intent: a sanitized URL, a
 * title and a set of display flags. onCreate registers with the SDK event bus, builds the
 * arguments and adds the fragment to web_container, and onDestroy unregisters. The hardware back
 * key is offered to the fragment first, and a WebPageCloseEventModel whose page tag matches the
 * fragment's closes the activity.
 */
package com.calverex.smart.jsbridge.base.webview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.event.WebPageCloseEventModel;
import com.calverex.smart.jsbridge.utils.UrlSafetyUtils;
import com.calverex.smart.jsbridge.utils.WebLog;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.stencil.base.activity.BaseActivity;

public class WebViewActivity extends BaseActivity {

    private static final String TAG = "WebViewActivity";

    private WebViewFragment mWebViewFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThingSdk.getEventBus().register(this);
        setContentView(R.layout.web_conatainer_ly);


        FragmentManager fragmentManager = getSupportFragmentManager();
        mWebViewFragment = new WebViewFragment();
        FragmentTransaction transaction;
        Intent intent = getIntent();
        Bundle bundle = new Bundle();

        // 获取 URI 参数（优先 getData()，其次 Uri 字段）
        String rawUri = intent.getData() != null ? intent.getData().toString() : intent.getStringExtra("Uri");
        // 统一净化 URL，非法地址直接关闭页面
        String safeUri = UrlSafetyUtils.sanitizeWebTargetUrl(rawUri);
        // A null result for a non-empty raw value means sanitizing rejected it, so the page
        // closes. A missing or empty URL is not rejected and reaches the fragment as null.
        if (safeUri == null && !TextUtils.isEmpty(rawUri)) {
            WebLog.w("WebViewActivity blocked illegal url from intent");
            finish();
            // Returning here skips the fragment transaction, so the fragment created above is
            // never attached.
            return;
        }
        bundle.putString("Uri", safeUri);

        bundle.putBoolean("Login", intent.getBooleanExtra("Login", false));
        // The _thing_navTitle extra wins. For example, if it is null or empty, the Title extra is
        // used instead.
        String title = TextUtils.isEmpty(intent.getStringExtra("_thing_navTitle")) ? intent.getStringExtra("Title") : intent.getStringExtra("_thing_navTitle");
        bundle.putString("Title", title);
        bundle.putBoolean("enableResetTitle", intent.getBooleanExtra("enableResetTitle", true));
        bundle.putBoolean("enableRightMenu", intent.getBooleanExtra("enableRightMenu", true));
        bundle.putBoolean("Toolbar", intent.getBooleanExtra("Toolbar", true));
        bundle.putBoolean("enableLeftArea", intent.getBooleanExtra("enableLeftArea", true));
        bundle.putBoolean("enablePageLoading", intent.getBooleanExtra("enablePageLoading", true));
        bundle.putString("transition_type", intent.getStringExtra("transition_type"));
        // -1 is passed through when the intent supplies no left menu or loading layout id.
        bundle.putInt("leftMenuId", intent.getIntExtra("leftMenuId", -1));
        bundle.putInt("loading_layout_id", intent.getIntExtra("loading_layout_id", -1));
        bundle.putBoolean("disableBackPressed", intent.getBooleanExtra("disableBackPressed", false));


        mWebViewFragment.setArguments(bundle);
        transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.web_container, mWebViewFragment);
        transaction.commit();
        if (Build.VERSION.SDK_INT >= 35) {
            View containerView = findViewById(R.id.web_container);
            containerView.setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.thing_theme_color_b2, getTheme()));
        }
    }

    public WebViewFragment getWebViewFragment() {
        return mWebViewFragment;
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public boolean needLogin() {
        // Reads the same Login extra that is copied into the fragment arguments, so the activity
        // and the fragment agree on whether login is required.
        return getIntent().getBooleanExtra("Login", false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isFinishing()) {
            // When the fragment's onBackPressed returns true, the back press is consumed.
            // Otherwise the default key handling runs.
            if (keyCode == KeyEvent.KEYCODE_BACK && mWebViewFragment.onBackPressed()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThingSdk.getEventBus().unregister(this);
    }

    public void onEvent(WebPageCloseEventModel model) {
        // Only a close event carrying this fragment's page tag finishes the activity. Events for
        // other web pages are ignored.
        if (model != null && mWebViewFragment != null && model.getPageTag().equals(mWebViewFragment.getPageTag())) {
            finish();
        }
    }
}
