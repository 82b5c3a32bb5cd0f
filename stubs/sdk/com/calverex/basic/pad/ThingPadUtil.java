// Stand-in for the vendor tablet helper: the app runs on phones.
package com.calverex.basic.pad;

public final class ThingPadUtil {
    public static boolean isPadLandScapeMode() {
        return false;
    }
}
