// Stand-in for the vendor theme's font tokens: a token such as "T1-R" is a size level (T1 10 sp, each level 2 sp more) and a weight.
package com.calverex.smart.utils;

public final class ThingFontUtils {
    /** The token's size in sp, then its weight (400 regular, 500 medium, 700 bold). */
    public static float[] getFont(String token) {
        String[] parts = token.split("-");
        float size = 8 + 2 * Integer.parseInt(parts[0].substring(1));
        String weight = parts.length > 1 ? parts[1] : "R";
        return new float[] {size, weight.startsWith("B") ? 700 : weight.startsWith("M") ? 500 : 400};
    }
}
