// Stand-in for the vendor activator kit's Wi-Fi list request.
package com.calverex.smart.activator.core.kit.bean;

public class WifiInfoRequestBean {
    private ThingActivatorScanDeviceBean scanDeviceBean;
    private String token;
    private long spaceId;
    private long timeout;
    private int size;
    private String uuid = "";

    public ThingActivatorScanDeviceBean getScanDeviceBean() { return scanDeviceBean; }
    public void setScanDeviceBean(ThingActivatorScanDeviceBean scanDeviceBean) { this.scanDeviceBean = scanDeviceBean; }
    public String getToken() { return token; }
    public long getSpaceId() { return spaceId; }
    public long getTimeout() { return timeout; }
    public int getSize() { return size; }
    public String getUuid() { return uuid; }
}
