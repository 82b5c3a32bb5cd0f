// Stand-in for the vendor activator kit's Bluetooth activation types.
package com.calverex.smart.activator.core.kit.constant;

public enum ThingDeviceBlueActiveTypeEnum {
    SINGLE,
    SIGMESH_SUB,
    BLE_WIFI,
    BLE_WIRED,
    BLE_WIFI_BLE_FIRST,
    MULT_BLE,
    MULT_MODE
}
