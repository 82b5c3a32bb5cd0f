// Stand-in for the vendor dimension helper: a corner radius string as a number of dp.
package com.calverex.smart.utils;

public final class ThingDimenUtils {
    public static float getCorner(String corner) {
        try {
            return Float.parseFloat(corner);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
