// Stand-in for the vendor activator kit's large-screen helper: tablets by smallest width.
package com.calverex.smart.activator.ui.kit.utils;

import android.content.Context;

public final class ActivatorLargeScreenWrapper {
    public static boolean showAsNormalPad(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int getMaxWidthForPopup(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.min(context.getResources().getDisplayMetrics().widthPixels, (int) (480 * density));
    }
}
