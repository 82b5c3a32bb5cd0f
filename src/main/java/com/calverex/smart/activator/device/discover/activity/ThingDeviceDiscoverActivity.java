/*
 * Shows device discovery as a transparent panel pinned to the bottom of the screen that hosts a
 * discovery fragment. onCreate sizes the window by the large-screen check and lifts it above the
 * navigation bar through an insets listener. It also starts hardware-module monitoring for BLE,
 * which onDestroy stops again. The back key is swallowed, so the panel cannot be dismissed with
 * it.
 */
package com.calverex.smart.activator.device.discover.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.calverex.smart.activator.device.discover.R;
import com.calverex.smart.activator.device.discover.fragment.ThingDiscoverDeviceFragment;
import com.calverex.smart.activator.ui.kit.monitor.HardwareModuleStateManager;
import com.calverex.smart.activator.ui.kit.utils.ActivatorLargeScreenWrapper;
import com.calverex.smart.utils.CommonUtil;
import com.calverex.smart.utils.DensityUtil;
import com.calverex.stencil.utils.BaseActivityUtils;

public class ThingDeviceDiscoverActivity extends DiscoverDeviceActivity {

    @Override
    public void initFragment() {
        addFragment(ThingDiscoverDeviceFragment.newInstance());
    }

    /**
     * Static entry point that builds an explicit intent to this activity and hands it to
     * BaseActivityUtils together with the caller.
     */
    public static void startDiscoverAction(Activity activity) {
        BaseActivityUtils.startActivity(activity,
                new Intent(activity, ThingDeviceDiscoverActivity.class),
                3,
                false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 大屏设备限制弹窗宽度并增加底部间距
        if (ActivatorLargeScreenWrapper.showAsNormalPad(this)) {
            RelativeLayout mRLItemLayout = findViewById(R.id.rl_item_layout);
            // On large screens the item layout gets 34 dp of bottom padding, converted to pixels
            // for the current density.
            mRLItemLayout.setPadding(0, 0, 0, DensityUtil.dip2px(this, 34));
            int width = ActivatorLargeScreenWrapper.getMaxWidthForPopup(this);
            getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            // On other screens the panel spans the full width, and its height follows its content.
            getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // 窗口上移导航栏高度，避免被导航栏遮挡
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (v, insets) -> {
            Insets navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            // Navigation bar height is taken as bottom minus top of its insets; for example,
            // bottom 48 px and top 0 give 48.
            int navBarHeight = navBarInsets.bottom - navBarInsets.top;

            if (navBarHeight > 0) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // With the bottom gravity set below, y offsets the window upward from the bottom
                // edge. A height of zero or less leaves the position unchanged.
                params.y = navBarHeight;
                getWindow().setAttributes(params);
            }

            return insets;
        });

        getWindow().setGravity(Gravity.BOTTOM);
        CommonUtil.initSystemBarColor(this, Color.TRANSPARENT);

        HardwareModuleStateManager.initializeAndStartForBle(this);
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        // Only on API 26 is the requested orientation cleared and false returned; every other
        // level keeps the default orientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back press so it never reaches the superclass; any other
            // key goes to the superclass.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the monitoring that onCreate started, after the superclass teardown has run.
        HardwareModuleStateManager.onDestroy();
    }

    @Override
    protected String getPageName() {
        return this.getClass().getName();
    }
}
