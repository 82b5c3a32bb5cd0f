// Stand-in for the vendor's universal-API invoker (com.calverex.android.universal.apimanager2): the thread plugin calls run on.
package com.calverex.android.universal.apimanager2;

import android.os.Handler;
import android.os.HandlerThread;

public class ApiInvoker<T> {
    private final HandlerThread thread;
    private final Handler handler;
    private volatile boolean destroyed;

    public ApiInvoker(String name) {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public Thread getApiThread() {
        return thread;
    }

    public Handler getApiHandler() {
        return handler;
    }

    public boolean getDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        thread.quitSafely();
    }
}
