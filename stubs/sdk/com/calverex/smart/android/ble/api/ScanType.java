// Stand-in for the vendor BLE SDK's scan types.
package com.calverex.smart.android.ble.api;

public enum ScanType {
    SINGLE,
    SIG_MESH,
    MESH
}
