// Stand-in for the vendor SDK's common helpers: system bar colour and icons.
package com.calverex.smart.utils;

import android.app.Activity;
import androidx.core.view.WindowInsetsControllerCompat;

public final class CommonUtil {
    public static void initSystemBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void initSystemBarColor(Activity activity, int color, boolean immerse, boolean darkIcons) {
        initSystemBarColor(activity, color);
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView()).setAppearanceLightStatusBars(darkIcons);
    }
}
