// Stand-in for the vendor SDK's device business properties: the bluetooth capability bits.
package com.calverex.smart.sdk.bean;

public class DeviceBizPropBean {
    /** Hex digits, one bit a capability. */
    private String bluetoothCapability;
    private boolean zigbeeInstallCode;

    public String getBluetoothCapability() { return bluetoothCapability; }
    public boolean isZigbeeInstallCode() { return zigbeeInstallCode; }
}
