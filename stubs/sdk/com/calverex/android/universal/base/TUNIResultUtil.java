// Stand-in for the vendor plug-in container's result helper: wraps data or an error into a ThingPluginResult and hands it to the callback.
package com.calverex.android.universal.base;

import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;

public final class TUNIResultUtil {
    private TUNIResultUtil() {
    }

    public static <T> void success(ITUNIChannelCallback<ThingPluginResult<T>> callback, T data) {
        ThingPluginResult<T> result = new ThingPluginResult<>();
        result.data = data;
        if (callback != null) {
            callback.invoke(result);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void success(ITUNIChannelCallback callback) {
        if (callback != null) {
            callback.invoke(new ThingPluginResult());
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void error(ITUNIChannelCallback callback, TUNIPluginError error) {
        ThingPluginResult result = new ThingPluginResult();
        result.errorCode = error.code;
        result.errorMsg = error.msg;
        if (callback != null) {
            callback.invoke(result);
        }
    }
}
