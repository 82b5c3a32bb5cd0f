/*
 * Passes each warning message on to L.w under one fixed tag.
 */
package com.calverex.smart.jsbridge.utils;

import com.calverex.smart.android.common.utils.L;

public final class WebLog {
    private static final String TAG = "ThingWeb";

    public static void w(String msg) {
        L.w(TAG, msg);
    }
}
