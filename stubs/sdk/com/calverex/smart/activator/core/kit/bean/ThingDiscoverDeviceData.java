// Stand-in for the vendor activator kit's found-device record.
package com.calverex.smart.activator.core.kit.bean;

import com.calverex.smart.activator.core.kit.constant.ThingDeviceBlueActiveTypeEnum;
import com.calverex.smart.android.ble.api.ScanDeviceBean;

public class ThingDiscoverDeviceData {
    private final String uniqueId;
    private final String deviceName;
    private final ThingDeviceBlueActiveTypeEnum deviceType;
    private final boolean whetherHasAuth;
    private final ScanDeviceBean scanDeviceBean;

    public ThingDiscoverDeviceData(ScanDeviceBean scanDeviceBean, String uniqueId, String deviceName, ThingDeviceBlueActiveTypeEnum deviceType, boolean whetherHasAuth) {
        this.scanDeviceBean = scanDeviceBean;
        this.uniqueId = uniqueId;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.whetherHasAuth = whetherHasAuth;
    }

    public ScanDeviceBean getScanDeviceBean() {
        return scanDeviceBean;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public ThingDeviceBlueActiveTypeEnum getDeviceType() {
        return deviceType;
    }

    public boolean getWhetherHasAuth() {
        return whetherHasAuth;
    }

    public boolean isAppExcludedDevice() {
        return false;
    }
}
