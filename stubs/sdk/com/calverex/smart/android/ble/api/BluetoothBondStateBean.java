// Stand-in for the vendor SDK's bluetooth bond state of a device.
package com.calverex.smart.android.ble.api;

public class BluetoothBondStateBean {
    public String mac;
    public String bluetoothName;
}
