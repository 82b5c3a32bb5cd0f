/*
 * Shows a full-screen loading page while a device or group panel opens, with a Lottie animation
 * picked for dark or light mode. startActivity packs the optional groupId and devId into the
 * intent, and onCreate reads them back. onCreate also registers the page on the SDK event bus and
 * an application-wide lifecycle callback that finishes the page as soon as it pauses. A
 * preload-error event reveals an error panel with back, device-detail and retry actions, and a
 * cancel event simply finishes the page. The static has_pre_loading_showed flag tracks whether a
 * loading page is up, and onDestroy undoes both registrations.
 */
package com.calverex.smart.panelcaller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.auto.page.track.api.eum.Track;
import com.calverex.smart.base.utils.ThingBarUtils;
import com.calverex.smart.panelcaller.event.PanelLoadCancelEvent;
import com.calverex.smart.panelcaller.event.PanelPreLoadErrorEvent;
import com.calverex.smart.panelcaller.event.type.PanelLoadCancelEventModel;
import com.calverex.smart.panelcaller.event.type.PanelPreLoadErrorEventModel;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.panelcaller.utils.RNPanelUtils;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.utils.Api35E2EUtil;

/**
 * 面板打开时的loading
 */
@Track(enabled = false, childrenDefaultEnabled = false)
public class PanelCallerLoadingActivity extends BaseActivity implements PanelPreLoadErrorEvent, PanelLoadCancelEvent {
    /**
     * Public static, so it is shared by every instance and by the HD subclass; it is true from the
     * end of onCreate until the page pauses or is destroyed.
     */
    public static boolean has_pre_loading_showed = false;
    protected String devId;
    /**
     * Boxed so that null can mean "no group passed", which stays distinct from a real id of 0.
     */
    protected Long groupId;
    public static final String GROUP_ID = "groupId";
    public static final String DEV_ID = "devId";

    private MyActivityLifecycleCallbacks callback = null;

    /**
     * Each extra is added only when present, so a null groupId leaves no GROUP_ID key and onCreate
     * keeps groupId null; SINGLE_TOP reuses an instance already on top instead of stacking a
     * second loading page.
     */
    public static void startActivity(Activity act, Long groupId, String devId) {
        Intent intent = new Intent(act, PanelCallerLoadingActivity.class);
        if (groupId != null) {
            intent.putExtra(GROUP_ID, groupId);
        }
        if (!TextUtils.isEmpty(devId)) {
            intent.putExtra(DEV_ID, devId);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        act.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // groupId 与 devId 都没传时 extras 为空
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getLong returns 0 when the key is missing, so the key is checked first and groupId
            // stays null when no group was passed.
            groupId = extras.containsKey(GROUP_ID) ? Long.valueOf(extras.getLong(GROUP_ID)) : null;
            devId = extras.getString(DEV_ID);
        }
        RNLog.i(getPageName(), "onCreate");

        setContentView(R.layout.activity_panel_caller_loading);

        // Hook that runs after setContentView so overrides can look up views; it is empty here,
        // and the HD subclass stretches the layout to full screen.
        setLayoutParams();
        // Lets the two onEventMainThread methods receive error and cancel events; onDestroy
        // unregisters it.
        ThingSmartSdk.getEventBus().register(this);

        LottieAnimationView imgLoadingView = findViewById(R.id.panel_loading_anim_view_large);

        LottieAnimationView lottieAnimationView = findViewById(R.id.panel_loading_anim_view);
        if (RNPanelUtils.isAppCurrentDark()) {
            lottieAnimationView.setAnimation("loading_launchpage_dark.json");
        } else {
            lottieAnimationView.setAnimation("loading_launchpage_light.json");
        }

        // 自身进入 pause 时即关闭 loading 页
        callback = new MyActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity activity) {
                // Callbacks on the Application see every activity, so the identity check limits
                // the reaction to this page; any pause closes it and clears the flag at once.
                if (activity == PanelCallerLoadingActivity.this) {
                    RNLog.i(getPageName(), "one-loading, onActivityPaused PanelCallerLoadingActivity");
                    finish();
                    has_pre_loading_showed = false;
                }
            }
        };
        // Registered at application level, so it must be removed in onDestroy, or the application
        // would keep a reference to this finished activity.
        getApplication().registerActivityLifecycleCallbacks(callback);
        has_pre_loading_showed = true;
    }

    @Override
    public void finish() {
        super.finish();
        RNLog.i(getPageName(), "finish");
    }


    @Override
    protected String getPageName() {
        return "PanelCallerLoadingActivity";
    }

    @Override
    protected void onPause() {
        RNLog.i(getPageName(), "onPause");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        RNLog.i(getPageName(), "onDestroy");
        super.onDestroy();
        ThingSmartSdk.getEventBus().unregister(this);
        // Cleared here as well, in case the page is destroyed without the pause callback having
        // run.
        has_pre_loading_showed = false;
        if (callback != null) {
            getApplication().unregisterActivityLifecycleCallbacks(callback);
        }
    }

    @Override
    public void onEventMainThread(PanelPreLoadErrorEventModel eventModel) {
        RNLog.w(getPageName(), "one-loading onEventMainThread showError");
        showErrorView(eventModel);
    }

    /**
     * The error container starts hidden and is shown on each error event; every call replaces the
     * three click listeners. Retry asks PanelCallerServiceImpl to load again and hides the panel,
     * so a later error event can show it again.
     */
    public void showErrorView(PanelPreLoadErrorEventModel model) {
        LinearLayout errorView = findViewById(R.id.error_container);
        errorView.setVisibility(View.VISIBLE);

        findViewById(R.id.panel_exception_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.panel_exception_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the ids read in onCreate, which may be null or empty; goToDevDetail then
                // returns without navigating.
                goToDevDetail(groupId, devId);
            }
        });

        findViewById(R.id.panel_exception_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanelCallerServiceImpl.callRetry();
                errorView.setVisibility(View.GONE);
            }
        });

        TextView errorContent = findViewById(R.id.panel_exception_title);
        errorContent.setText(model.toString());
    }

    private void goToDevDetail(Long groupId, String devId) {
        RNLog.i(getPageName(), "goToDevDetail groupId=" + groupId + ",devId=" + devId);
        if (groupId == null && TextUtils.isEmpty(devId)) { //若groupId与devid同时为非法值则不跳转
            return;
        }
        Bundle mBundle = new Bundle();
        if (groupId != null) {
            mBundle.putLong("extra_panel_group_id", groupId);
        }
        // devId is put even when empty, because only the case where both ids are missing stops
        // navigation.
        mBundle.putString("extra_panel_dev_id", devId);
        mBundle.putString("extra_panel_name", "");

        UrlRouter.execute(UrlRouter.makeBuilder(this, "panelMore").putExtras(mBundle));
    }

    public void setLayoutParams() {

    }

    @Override
    public void initSystemBarColor() {
        // The status bar and navigation bar are recoloured only when edge-to-edge display is
        // forced for this application.
        if (Api35E2EUtil.forceEdge2Edge(getApplication())) {
            ThingBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.thing_panelcaller_theme_color_b1));
            ThingBarUtils.setNavBarColor(this, ContextCompat.getColor(this,  R.color.thing_panelcaller_theme_color_b1));
        }
    }

    @Override
    public void onEventMainThread(PanelLoadCancelEventModel panelLoadCancelEventModel) {
        RNLog.w(getPageName(), "PanelLoadCancelEventModel finish");
        finish();
    }
}
