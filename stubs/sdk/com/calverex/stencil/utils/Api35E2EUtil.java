// Stand-in for the vendor SDK's edge-to-edge check: Android 15 enforces it for apps that target it.
package com.calverex.stencil.utils;

import android.app.Application;
import android.os.Build;

public final class Api35E2EUtil {
    public static boolean forceEdge2Edge(Application app) {
        return Build.VERSION.SDK_INT >= 35 && app.getApplicationInfo().targetSdkVersion >= 35;
    }
}
