/*
 * The reasons a Bluetooth association or operation can fail.
 */
package com.calverex.smart.android.common.cdmbluetooth.model;

import java.util.Locale;

public enum CdmBleError {
    RELEASED,
    ASSOCIATION_IN_PROGRESS,
    ASSOCIATION_FAILED,
    ASSOCIATION_CANCELLED,
    ASSOCIATION_REVOKED,
    SCAN_TIMEOUT,
    PERMISSION_DENIED,
    BLUETOOTH_DISABLED,
    UNSUPPORTED_VERSION,
    INVALID_MAC_ADDRESS,
    DEVICE_NOT_ASSOCIATED,
    DISASSOCIATE_FAILED,
    OBSERVATION_NOT_OWNED;

    /**
     * Matches keywords in lower-cased text in the order written, so the first hit wins. "Scan
     * cancelled after timeout" gives ASSOCIATION_CANCELLED, not SCAN_TIMEOUT, and "Bluetooth is
     * off" gives BLUETOOTH_DISABLED. Null or unmatched text gives ASSOCIATION_FAILED.
     */
    public static CdmBleError fromMessage(String message) {
        String text = message == null ? "" : message.toLowerCase(Locale.ROOT);
        if (text.contains("cancel")) return ASSOCIATION_CANCELLED;
        if (text.contains("timeout") || text.contains("timed out")) return SCAN_TIMEOUT;
        if (text.contains("permission")) return PERMISSION_DENIED;
        if (text.contains("bluetooth") && (text.contains("off") || text.contains("disabled"))) return BLUETOOTH_DISABLED;
        return ASSOCIATION_FAILED;
    }
}
