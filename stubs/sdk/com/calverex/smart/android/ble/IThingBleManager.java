// Stand-in for the vendor SDK's BLE manager: the local BLE link state of a device.
package com.calverex.smart.android.ble;

public interface IThingBleManager {
    boolean isBleLocalOnline(String devId);
}
