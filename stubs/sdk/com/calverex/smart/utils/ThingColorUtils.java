// Stand-in for the vendor colour helper: a "#RRGGBB" / "#AARRGGBB" string as a colour.
package com.calverex.smart.utils;

import android.graphics.Color;

public final class ThingColorUtils {
    public static int getColor(String color) {
        return Color.parseColor(color);
    }
}
