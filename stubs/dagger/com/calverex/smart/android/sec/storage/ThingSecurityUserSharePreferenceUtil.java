// Stand-in for the vendor SDK's per-user secure preferences: an in-memory key-value store.
package com.calverex.smart.android.sec.storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ThingSecurityUserSharePreferenceUtil {
    private static final Map<String, String> VALUES = new ConcurrentHashMap<>();

    public static String getString(String key, String defValue) {
        return VALUES.getOrDefault(key, defValue);
    }

    public static void set(String key, String value) {
        VALUES.put(key, value);
    }

    public static void remove(String key) {
        VALUES.remove(key);
    }
}
