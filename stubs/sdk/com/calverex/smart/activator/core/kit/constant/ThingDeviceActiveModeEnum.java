// Stand-in for the vendor activator kit's activation modes.
package com.calverex.smart.activator.core.kit.constant;

public enum ThingDeviceActiveModeEnum {
    EZ,
    AP,
    BLE,
    BLE_WIFI,
    MULT_BLE,
    MULT_MODE,
    SINGLE_BLE,
    BLE_WIRED,
    BLE_WIFI_BATCH,
    LIGHTNING,
    SUB,
    ZIGBEE_SUB,
    SIGMESH_SUB,
    MESH_SUB,
    BEACON,
    MATTER_DISCOVERY,
    ACTIVE_SCANNING,
    FREE_PASS,
    WN
}
