// Stand-in for the vendor SDK's packaged app configuration: an in-memory key-value table.
package com.calverex.smart.thingpackconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PackConfig {
    /**
     * Starts empty, so every lookup gives its default until code stores a value here.
     */
    public static final Map<String, Object> VALUES = new ConcurrentHashMap<>();

    public static String getString(String key, String defValue) {
        Object value = VALUES.get(key);
        return value == null ? defValue : value.toString();
    }

    public static boolean staticValueBoolean(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        Object value = VALUES.get(key);
        return value == null ? defValue : Boolean.parseBoolean(value.toString());
    }
}
