// Stand-in for the vendor UI kit's preferences: the SDK's in-memory preference store.
package com.calverex.stencil.utils;

import java.util.Map;

public final class PreferencesUtil {
    public static boolean getBoolean(String key, boolean defValue) {
        Map<String, Object> values = com.calverex.smart.android.base.utils.PreferencesUtil.VALUES;
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public static String getString(String key) {
        Object value = com.calverex.smart.android.base.utils.PreferencesUtil.VALUES.get(key);
        return value instanceof String ? (String) value : null;
    }

    public static void set(String key, String value) {
        com.calverex.smart.android.base.utils.PreferencesUtil.VALUES.put(key, value);
    }
}
