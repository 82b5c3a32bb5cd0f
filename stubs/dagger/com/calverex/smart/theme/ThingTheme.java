// Stand-in for the vendor theme's color and dimension tokens.
package com.calverex.smart.theme;

import static java.util.Map.entry;

import java.util.Map;

public final class ThingTheme {
    public static final ThingTheme INSTANCE = new ThingTheme();

    public static int getColor(android.content.Context context, int colorResId) {
        return androidx.core.content.ContextCompat.getColor(context, colorResId);
    }

    /** The colours on the main background (its text, its icons). */
    private static final Colors B1 = new Colors(0xFF000000);
    /** The main background: light, under the dark text of the pages on it. */
    public static final int b1 = 0xFFF5F6F7;
    /** The card background colour (res-vendor's thing_theme_color_b6). */
    public static final int b6 = 0xFFFFFFFF;
    private static final Colors B3 = new Colors(0xFF222222, 0xFF888888);
    private static final Colors B4 = new Colors(0xFFFFFFFF, 0xFF333333);

    public int getM1() {
        return 0xFF3D7EFF;
    }

    public int getB3() {
        return 0xFFFFFFFF;
    }

    public Colors B3() {
        return B3;
    }

    /**
     * The dimension tokens in dp: spacing Pn, a text style's line height Tn.h (about 1.4 times
     * ThingFontUtils' Tn size), icon sizes ICn and image sizes In.
     */
    public static final Map<String, Float> DIMENS = Map.ofEntries(
            entry("P0", 2f), entry("P1", 4f), entry("P2", 6f),
            entry("P3", 8f), entry("P4", 10f), entry("P5", 12f),
            entry("P6", 16f), entry("T1.h", 14f), entry("T3.h", 20f),
            entry("T9.h", 36f), entry("IC2", 20f), entry("IC3", 24f),
            entry("I5", 40f), entry("I7", 56f));

    /** A dimension token's pixels (as the UI-biz dimension expressions count them). */
    public static float getDimen(String token) {
        return com.calverex.smart.uibizcomponents.utils.UIBizComponentUtils.INSTANCE.calculateDimenExpressionPixel(token);
    }

    public static boolean isDarkColor(int color) {
        return android.graphics.Color.luminance(color) < 0.5f;
    }

    public static Colors B1() {
        return B1;
    }

    /** The colours of the fourth background (pop-ups): its N2 is the accent, n2 the plain text. */
    public static Colors B4() {
        return B4;
    }

    public static final class Colors {
        private final int n1;
        private final int n2;

        Colors(int n1) {
            this(n1, n1);
        }

        Colors(int n1, int n2) {
            this.n1 = n1;
            this.n2 = n2;
        }

        public int getN2() {
            return n2;
        }

        public int getN1() {
            return n1;
        }

        /** The colours on this background's second level: the accent first. */
        public Colors N2() {
            return new Colors(0xFF3D7EFF);
        }
    }
}
