/*
 * The kind of Bluetooth link a device uses: low energy or classic.
 */
package com.calverex.smart.android.common.cdmbluetooth.model;

public enum CdmBleDeviceType {
    BLE,
    CLASSIC
}
