/*
 * Gives the screen size in pixels from the given context, and converts dp to pixels with the
 * system density; for example, 10 dp at density 2.0 is 20 px.
 */
package com.calverex.smart.ipc.utils;

import android.content.Context;
import android.content.res.Resources;

public final class DensityUtil {
    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dip2px(float dip) {
        return dip * Resources.getSystem().getDisplayMetrics().density;
    }
}
