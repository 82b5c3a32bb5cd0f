// Stand-in for the vendor React Native log: writes to the Android log.
package com.calverex.smart.reactnative.util;

import android.util.Log;

public final class RNLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
