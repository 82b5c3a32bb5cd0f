/*
 * The result of a Bluetooth readiness check: the runtime permissions still missing and whether the
 * adapter is on.
 */
package com.calverex.smart.android.common.cdmbluetooth.model;

import java.util.List;

public final class CdmBlePermissionResult {
    private final List<String> missingPermissions;
    private final boolean bluetoothEnabled;

    public CdmBlePermissionResult(List<String> missingPermissions, boolean bluetoothEnabled) {
        this.missingPermissions = missingPermissions;
        this.bluetoothEnabled = bluetoothEnabled;
    }

    /**
     * The list must not be null, or this check and those built on it throw.
     */
    public boolean hasMissingPermissions() {
        return !missingPermissions.isEmpty();
    }

    public boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    public boolean isReady() {
        return !hasMissingPermissions() && bluetoothEnabled;
    }

    /**
     * Missing permissions are reported before a disabled adapter, and a ready result gives an
     * empty string.
     */
    public String getReadableErrorMessage() {
        if (hasMissingPermissions()) return "Missing permissions: " + missingPermissions;
        if (!bluetoothEnabled) return "Bluetooth is disabled";
        return "";
    }
}
