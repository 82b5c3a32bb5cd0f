package com.calverex.smart.activator.home.entrance;

import android.app.Activity;
import com.calverex.smart.activator.device.discover.activity.ThingDeviceDiscoverActivity;

/** Pairing entries of the home: a device that must be set up again goes back to the found-devices sheet. */
public final class ThingConfigManagerImpl {
    private static final ThingConfigManagerImpl INSTANCE = new ThingConfigManagerImpl();

    public static ThingConfigManagerImpl getInstance() {
        return INSTANCE;
    }

    public void continueDeviceReActiveGuide(Activity activity, String devId) {
        ThingDeviceDiscoverActivity.startDiscoverAction(activity);
    }
}
