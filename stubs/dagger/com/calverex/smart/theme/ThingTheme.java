// Stand-in for the vendor theme's color tokens.
package com.calverex.smart.theme;

public final class ThingTheme {
    public static final ThingTheme INSTANCE = new ThingTheme();

    public static int getColor(android.content.Context context, int colorResId) {
        return androidx.core.content.ContextCompat.getColor(context, colorResId);
    }

    public static boolean isDarkColor(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color) < 0.5;
    }

    private static final Colors B1 = new Colors(0xFF000000);

    public static Colors B1() {
        return B1;
    }

    public static final class Colors {
        private final int n1;

        Colors(int n1) {
            this.n1 = n1;
        }

        public int getN1() {
            return n1;
        }
    }
}
