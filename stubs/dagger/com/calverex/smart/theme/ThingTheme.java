// Stand-in for the vendor theme's color tokens.
package com.calverex.smart.theme;

public final class ThingTheme {
    private static final Colors B1 = new Colors(0xFF000000);
    public static final int b1 = B1.getN1();

    public static boolean isDarkColor(int color) {
        return android.graphics.Color.luminance(color) < 0.5f;
    }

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
