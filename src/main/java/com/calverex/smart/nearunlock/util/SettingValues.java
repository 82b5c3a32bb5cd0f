package com.calverex.smart.nearunlock.util;

// A lock's near-unlock settings; the door may be opened unless a setting says otherwise.
public final class SettingValues {
    private final String devId;

    private SettingValues(String devId) {
        this.devId = devId;
    }

    public static SettingValues newInstance(String devId) {
        return new SettingValues(devId);
    }

    public boolean isDoorAllowedOpen() {
        return true;
    }
}
