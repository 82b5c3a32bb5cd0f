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

    // A stand-in device is known by its Bluetooth address alone.
    public String getUuid() {
        return id;
    }

    public String getAddress() {
        return id;
    }

    public String getMac() {
        return id;
    }

    public String getProductId() {
        return null;
    }

    public int getDeviceType() {
        return serviceData == null || serviceData.length < 1 ? -1 : serviceData[0];
    }

    public int getFlag() {
        return serviceData == null || serviceData.length < 2 ? 0 : serviceData[1];
    }
}
