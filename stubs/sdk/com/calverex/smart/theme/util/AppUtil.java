// Stand-in for the vendor theme's device helper: the app runs on phones.
package com.calverex.smart.theme.util;

public final class AppUtil {
    public static boolean isPad() {
        return false;
    }
}
