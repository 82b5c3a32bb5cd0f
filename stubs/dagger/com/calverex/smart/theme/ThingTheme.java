// Stand-in for the vendor theme's color tokens.
package com.calverex.smart.theme;

public final class ThingTheme {
    public static final ThingTheme INSTANCE = new ThingTheme();

    public static int getColor(android.content.Context context, int colorResId) {
        return androidx.core.content.ContextCompat.getColor(context, colorResId);
    }

    private static final Colors B1 = new Colors(0xFF000000);
    public static final int b1 = B1.getN1();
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
