// Stand-in for the vendor theme helper: dp to px.
package com.calverex.smart;

import android.content.Context;

public final class ThingThemeUtil {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }
}
