// Stand-in for the vendor activator kit's activation modes.
package com.calverex.smart.activator.core.kit.constant;

public enum ThingDeviceActiveModeEnum {
    EZ,
    AP,
    BLE,
    BLE_WIFI,
    MULT_BLE,
    MULT_MODE
}
