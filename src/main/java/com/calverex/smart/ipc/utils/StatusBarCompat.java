/*
 * Sets the colour of the activity window's status bar.
 */
package com.calverex.smart.ipc.utils;

import android.app.Activity;

public final class StatusBarCompat {
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
