// Stand-in for the vendor theme's colour helper.
package com.calverex.smart.theme.config.util;

import android.graphics.Color;

public final class ColorUtil {
    /** The colour with its alpha set to the fraction given (0..1). */
    public static int colorWithAlpha(int color, float alpha) {
        return Color.argb(Math.round(255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }
}
