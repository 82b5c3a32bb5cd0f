package com.calverex.smart.panel.react_native.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import com.calverex.smart.panelcaller.PanelCallerLoadingHDActivity;

/** The screen's size for the panel. */
public final class PanelProfileUtil {
    /** The display's metrics, or null without a display. */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics == null || metrics.heightPixels == 0 ? null : metrics;
    }

    /** {width, height} of the area below the status bar, or null. */
    public static int[] getSafeAreaSize(Context context) {
        return PanelCallerLoadingHDActivity.getSafeAreaSize(context);
    }
}
