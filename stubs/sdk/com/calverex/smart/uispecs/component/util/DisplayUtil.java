// Stand-in for the vendor UI-spec display helper: dp to px.
package com.calverex.smart.uispecs.component.util;

import android.content.Context;

public final class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
