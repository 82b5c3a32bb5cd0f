// Stand-in for the vendor's thread environments (com.calverex.smart.asynclib.schedulers): the UI thread as an executor.
package com.calverex.smart.asynclib.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ThreadEnv {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadEnv() {
    }

    public static Executor ui() {
        return MAIN::post;
    }
}
