// Stand-in for the vendor BLE SDK's advertisement record.
package com.calverex.smart.android.ble.api;

public class ScanDeviceBean {
    private final String id;
    private final String name;
    private final byte[] serviceData;

    public ScanDeviceBean(String id, String name, byte[] serviceData) {
        this.id = id;
        this.name = name;
        this.serviceData = serviceData;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public byte[] getServiceData() {
        return serviceData;
    }
}
