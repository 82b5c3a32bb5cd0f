// Stand-in for the vendor SDK's common helpers: date formatting, system bar colour and icons.
package com.calverex.smart.utils;

import android.app.Activity;
import androidx.core.view.WindowInsetsControllerCompat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CommonUtil {
    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static void initSystemBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void initSystemBarColor(Activity activity, int color, boolean immerse, boolean darkIcons) {
        initSystemBarColor(activity, color);
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView()).setAppearanceLightStatusBars(darkIcons);
    }
}
