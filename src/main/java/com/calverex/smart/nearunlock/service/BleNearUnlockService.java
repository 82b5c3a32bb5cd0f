/*
 * A started service that logs a near-unlock request, resets that lock's geofence near-unlock
 * handling flag, and then stops.
 */
package com.calverex.smart.nearunlock.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.nearunlock.util.LockGeoFenceUtil;

// Handles a near-unlock hit for one lock ("devId", "type" extras), then frees the lock for the next hit.
public class BleNearUnlockService extends Service {
    private static final String TAG = "Geofence";

    public static void enqueueWork(Context context, Intent work) {
        // The caller's intent is copied with its extras and pointed at this service.
        context.startService(new Intent(work).setClass(context, BleNearUnlockService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String devId = intent == null ? null : intent.getStringExtra("devId");
        L.i(TAG, "near unlock work: " + (intent == null ? null : intent.getStringExtra("type")) + " " + devId);
        if (devId != null) LockGeoFenceUtil.setDevInGeoFenceNearUnlockDealStatus(devId, false);
        // stopSelf(startId) stops the service only if no later start has arrived. START_NOT_STICKY
        // keeps the system from restarting the service after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
