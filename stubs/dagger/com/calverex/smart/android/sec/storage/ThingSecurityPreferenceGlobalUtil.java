// Stand-in for the vendor SDK's global secure preferences: an in-memory key-value store.
package com.calverex.smart.android.sec.storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ThingSecurityPreferenceGlobalUtil {
    private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();

    public static int getInt(String key) {
        Object value = VALUES.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public static boolean getBoolean(String key) {
        return Boolean.TRUE.equals(VALUES.get(key));
    }

    public static long getLong(String key) {
        Object value = VALUES.get(key);
        return value instanceof Long ? (Long) value : 0L;
    }

    public static String getString(String key) {
        Object value = VALUES.get(key);
        return value instanceof String ? (String) value : null;
    }

    public static void set(String key, String value) {
        if (value == null) VALUES.remove(key);
        else VALUES.put(key, value);
    }

    public static void set(String key, long value) {
        VALUES.put(key, value);
    }

    public static void set(String key, int value) {
        VALUES.put(key, value);
    }

    public static void set(String key, boolean value) {
        VALUES.put(key, value);
    }

}
