// Stand-in for the vendor activity helper: closes a page with the given transition type.
package com.calverex.stencil.utils;

import android.app.Activity;

public final class ActivityUtils {
    public static void back(Activity activity, int transition) {
        if (!activity.isFinishing()) activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
