// Stand-in for the vendor UI-spec display helper: dp to px, as the theme helper counts it.
package com.calverex.smart.uispecs.component.util;

import android.content.Context;

public final class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        return com.calverex.smart.ThingThemeUtil.dp2px(context, dp);
    }
}
