// Stand-in for the vendor's React Native display metrics cache (its fork takes launch extras, which the served react-android lacks).
package com.facebook.react.uimanager;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import java.util.HashMap;
import java.util.Map;

public final class DisplayMetricsHolder {
    private static DisplayMetrics screenDisplayMetrics;

    public static void setScreenDisplayMetrics(DisplayMetrics metrics) {
        screenDisplayMetrics = metrics;
    }

    /** Fills the cache from the context's display, the extras' window size winning where given. */
    public static void initDisplayMetricsIfNotInitialized(Context context, Bundle extra) {
        if (screenDisplayMetrics != null) return;
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setTo(context.getResources().getDisplayMetrics());
        if (extra != null) {
            metrics.widthPixels = extra.getInt("window_width", metrics.widthPixels);
            metrics.heightPixels = extra.getInt("window_height", metrics.heightPixels);
        }
        screenDisplayMetrics = metrics;
    }

    public static Map<String, Object> getDisplayMetricsNativeMap(double fontScale) {
        Map<String, Object> map = new HashMap<>();
        if (screenDisplayMetrics == null) return map;
        map.put("width", screenDisplayMetrics.widthPixels);
        map.put("height", screenDisplayMetrics.heightPixels);
        map.put("scale", screenDisplayMetrics.density);
        map.put("fontScale", fontScale);
        return map;
    }
}
