package com.calverex.smart.nearunlock.util;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

// The locks whose geofence the phone is in (beacon uuid to device id), and which of them are being handled.
public final class LockGeoFenceUtil {
    private static final Map<String, String> DEV_ID_BY_UUID = new ConcurrentHashMap<>();
    private static final Set<String> DEALING = ConcurrentHashMap.newKeySet();

    // Called when the phone enters the geofence of a lock that advertises this beacon uuid.
    public static void enterGeoFence(String uuid, String devId) {
        DEV_ID_BY_UUID.put(uuid.toLowerCase(), devId);
    }

    public static String getLocalDevId(String uuid) {
        return DEV_ID_BY_UUID.get(uuid.toLowerCase());
    }

    public static boolean isDevNearUnlockInDealingStatus(String devId) {
        return DEALING.contains(devId);
    }

    public static void setDevInGeoFenceNearUnlockDealStatus(String devId, boolean dealing) {
        if (dealing) DEALING.add(devId);
        else DEALING.remove(devId);
    }
}
