// Stand-in for the vendor's thread environments (com.calverex.smart.asynclib.schedulers): the UI thread and an io pool as executors.
package com.calverex.smart.asynclib.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ThreadEnv {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadEnv() {
    }

    private static final Executor IO = java.util.concurrent.Executors.newCachedThreadPool();

    public static Executor io() {
        return IO;
    }

    public static Executor ui() {
        return MAIN::post;
    }
}
