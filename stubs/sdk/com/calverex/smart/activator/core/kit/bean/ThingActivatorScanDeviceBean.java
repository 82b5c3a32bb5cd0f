// Stand-in for the vendor activator kit's found device as the pairing screens hand it on.
package com.calverex.smart.activator.core.kit.bean;

import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import java.util.ArrayList;
import java.util.List;

public class ThingActivatorScanDeviceBean {
    private final String uniqueId;
    private final boolean support4G;
    private final String name;
    private final List<ThingDeviceActiveModeEnum> supprotActivatorTypeList;

    public ThingActivatorScanDeviceBean(String uniqueId, boolean support4G) {
        this(uniqueId, support4G, null, new ArrayList<>());
    }

    public ThingActivatorScanDeviceBean(String uniqueId, boolean support4G, String name, List<ThingDeviceActiveModeEnum> modes) {
        this.uniqueId = uniqueId;
        this.support4G = support4G;
        this.name = name;
        this.supprotActivatorTypeList = modes;
    }

    public String getName() { return name; }
    /** The activation modes the device takes, the preferred one first. */
    public List<ThingDeviceActiveModeEnum> getSupprotActivatorTypeList() { return supprotActivatorTypeList; }
    public boolean isSupport4GActive() { return support4G; }
    /** The Bluetooth scan reads no Wi-Fi bands: a found device is taken to join 2.4 GHz networks only. */
    public boolean isSupport5G() { return false; }

    public String getUniqueId() { return uniqueId; }
}
