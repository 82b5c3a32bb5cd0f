/*
 * Tablet or HD variant of the loading page. It is started the same way as the parent but targets
 * this class, stretches the pre-loading layout to fill the screen, and uses a custom theme. It
 * also provides static helpers that measure the status bar height and derive a safe-area size from
 * display metrics.
 */
package com.calverex.smart.panelcaller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class PanelCallerLoadingHDActivity extends PanelCallerLoadingActivity {

    /**
     * Mirrors the parent's startActivity, with the same optional extras and flags, but builds the
     * intent for this class.
     */
    public static void startActivity(Activity act, Long groupId, String devId) {
        Intent intent = new Intent(act, PanelCallerLoadingHDActivity.class);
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
    public void setLayoutParams() {
        // Fills the parent's empty hook; onCreate calls it after setContentView, so the view is
        // already there.
        findViewById(R.id.layout_pre_loading).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected String getPageName() {
        return "PanelCallerLoadingHDActivity";
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        // On API 26 only, this first resets the requested orientation to unspecified.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return false;
        }
        return false;
    }

    /**
     * Returns {width, height}, with the height equal to the screen height minus two status bars.
     * For example, with height 1600, width 2560 and a status bar of 40: height = 1520 and width =
     * 1600*1520/2560 = 950. Any exception, such as a zero width, returns null.
     */
    public static int[] getSafeAreaSize(Context context) {
        try {
            int[] heightAndWidth = new int[2];
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Starts from the resource metrics, and the default display's metrics then overwrite
            // them.
            displayMetrics.setTo(context.getResources().getDisplayMetrics());
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            int safeHeight = displayMetrics.heightPixels - getStatusBarHeight(context) * 2;
            int safeWidth = displayMetrics.heightPixels * safeHeight / displayMetrics.widthPixels;
            heightAndWidth[0] = safeWidth;
            heightAndWidth[1] = safeHeight;
            return heightAndWidth;
        } catch (Exception e) {
            return null;
        }
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform's dimension by name; an id of 0 means not found, and the height
        // stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    protected boolean isUseCustomTheme() {
        return true;
    }
}
