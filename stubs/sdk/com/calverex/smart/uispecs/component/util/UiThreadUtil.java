// Stand-in for the vendor UI helper that runs a task on the main thread.
package com.calverex.smart.uispecs.component.util;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadUtil {
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else new Handler(Looper.getMainLooper()).post(task);
    }
}
