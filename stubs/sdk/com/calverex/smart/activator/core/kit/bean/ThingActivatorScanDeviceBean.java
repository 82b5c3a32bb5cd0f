// Stand-in for the vendor activator kit's found device as the pairing screens hand it on.
package com.calverex.smart.activator.core.kit.bean;

public class ThingActivatorScanDeviceBean {
    private final String uniqueId;
    private final boolean support4G;

    public ThingActivatorScanDeviceBean(String uniqueId, boolean support4G) {
        this.uniqueId = uniqueId;
        this.support4G = support4G;
    }

    public String getUniqueId() { return uniqueId; }
    public boolean getSupport4G() { return support4G; }
}
