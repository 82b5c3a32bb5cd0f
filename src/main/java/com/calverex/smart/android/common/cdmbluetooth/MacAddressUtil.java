package com.calverex.smart.android.common.cdmbluetooth;

import java.util.Locale;
import java.util.regex.Pattern;

final class MacAddressUtil {
    private static final Pattern MAC = Pattern.compile("^([0-9A-F]{2}:){5}[0-9A-F]{2}$");

    // Upper-case colon-separated form of a MAC address ("-" accepted as separator); null when it isn't one.
    static String normalize(String address) {
        if (address == null) return null;
        String value = address.trim().replace('-', ':').toUpperCase(Locale.ROOT);
        return MAC.matcher(value).matches() ? value : null;
    }
}
