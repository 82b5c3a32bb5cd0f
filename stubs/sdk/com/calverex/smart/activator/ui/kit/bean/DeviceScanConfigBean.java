// Stand-in for the vendor activator kit's found sub-device card.
package com.calverex.smart.activator.ui.kit.bean;

public class DeviceScanConfigBean {
    private String deviceConfigIcon;
    private String deviceConfigName;

    public String getDeviceConfigIcon() {
        return deviceConfigIcon;
    }

    public String getDeviceConfigName() {
        return deviceConfigName;
    }

    public void setDeviceConfigIcon(String deviceConfigIcon) {
        this.deviceConfigIcon = deviceConfigIcon;
    }

    public void setDeviceConfigName(String deviceConfigName) {
        this.deviceConfigName = deviceConfigName;
    }
}
