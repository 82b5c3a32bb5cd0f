/*
 * Cancels the near-unlock notification posted under NOTIFY_ID, reaching the notification manager
 * through the current application. When there is no application or no manager, it does nothing.
 */
package com.calverex.smart.nearunlock.manager;

import android.app.ActivityThread;
import android.app.NotificationManager;
import android.content.Context;

// The "find device" notification of near unlock.
public final class FindNotifyInstance {
    public static final int NOTIFY_ID = 0x4e55;
    private static final FindNotifyInstance INSTANCE = new FindNotifyInstance();

    public static FindNotifyInstance getInstance() {
        return INSTANCE;
    }

    public void closeNotify() {
        Context context = ActivityThread.currentApplication();
        NotificationManager manager = context == null ? null : context.getSystemService(NotificationManager.class);
        if (manager != null) manager.cancel(NOTIFY_ID);
    }
}
