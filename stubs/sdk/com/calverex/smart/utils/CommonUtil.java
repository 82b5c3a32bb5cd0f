// Stand-in for the vendor SDK's common helpers: date formatting, status bar colour.
package com.calverex.smart.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CommonUtil {
    public static void initSystemBarColor(android.app.Activity activity, int color, boolean fitSystemWindows, boolean darkIcons) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
