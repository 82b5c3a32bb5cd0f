// Stand-in for the vendor SDK's app preferences: an in-memory key-value store.
package com.calverex.smart.android.base.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PreferencesUtil {
    public static final Map<String, Object> VALUES = new ConcurrentHashMap<>();

    public static boolean getBoolean(String key) {
        return Boolean.TRUE.equals(VALUES.get(key));
    }

    public static void set(String key, boolean value) {
        VALUES.put(key, value);
    }
}
