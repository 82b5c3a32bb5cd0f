// Stand-in for the vendor SDK's bluetooth helpers: mac format and capability bits.
package com.calverex.smart.android.device.utils;

import java.util.Locale;

public final class ThingBleUtil {
    /** "aabbccddeeff" or "aa-bb-..." becomes "AA:BB:CC:DD:EE:FF"; null stays null. */
    public static String convertMac(String mac) {
        if (mac == null) return null;
        String hex = mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase(Locale.ROOT);
        if (hex.length() != 12) return mac;
        return hex.replaceAll("(..)(?!$)", "$1:");
    }

    /** capability: hex digits; empty or null has no bit set. */
    public static boolean parseBleDeviceCapability(String capability, int index) {
        if (capability == null || capability.isEmpty()) return false;
        return (Long.parseLong(capability, 16) >> index & 1) == 1;
    }
}
