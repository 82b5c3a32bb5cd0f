// Stand-in for the vendor panel SDK's log: writes to the Android log.
package com.calverex.smart.panelcaller.utils;

import android.util.Log;

public final class RNLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
