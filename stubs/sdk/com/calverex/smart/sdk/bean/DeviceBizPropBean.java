// Stand-in for the vendor SDK's device business properties: the bluetooth capability bits.
package com.calverex.smart.sdk.bean;

public class DeviceBizPropBean {
    private int bluetoothCapability;

    public int getBluetoothCapability() { return bluetoothCapability; }
}
