/*
 * The outcome of one operation on a device: a status, an optional error, the address it concerned,
 * a message, and whether anything changed. The constructor is private, so the static factories are
 * the only way to build one, and they fix the combinations. A success may report a change, while a
 * failure and both no-op results report none.
 */
package com.calverex.smart.android.common.cdmbluetooth.model;

public final class CdmBleOperationResult {
    private final CdmBleOperationStatus status;
    private final CdmBleError error;
    private final String address;
    private final String message;
    private final boolean changed;

    private CdmBleOperationResult(CdmBleOperationStatus status, CdmBleError error, String address,
                                  String message, boolean changed) {
        this.status = status;
        this.error = error;
        this.address = address;
        this.message = message;
        this.changed = changed;
    }

    public static CdmBleOperationResult success(String address, String message, boolean changed) {
        return new CdmBleOperationResult(CdmBleOperationStatus.SUCCESS, null, address, message, changed);
    }

    /**
     * Any status may be passed, even SUCCESS; changed is forced to false either way.
     */
    public static CdmBleOperationResult failure(CdmBleOperationStatus status, CdmBleError error,
                                                String address, String message) {
        return new CdmBleOperationResult(status, error, address, message, false);
    }

    // The observation is already held by this manager: nothing to do, counts as a success.
    public static CdmBleOperationResult noOpAlreadyOwned(String address, String message) {
        return new CdmBleOperationResult(CdmBleOperationStatus.SUCCESS, null, address, message, false);
    }

    // The observation belongs to another manager: nothing is done, and the error says why.
    public static CdmBleOperationResult noOpNotOwned(String address, CdmBleError error, String message) {
        // The status stays SUCCESS, so isSuccess() is true while getError() is set; only the error
        // tells this case apart from a plain success.
        return new CdmBleOperationResult(CdmBleOperationStatus.SUCCESS, error, address, message, false);
    }

    public CdmBleOperationStatus getStatus() {
        return status;
    }

    public CdmBleError getError() {
        return error;
    }

    public String getAddress() {
        return address;
    }

    public String getMessage() {
        return message;
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * Only the status is compared, so a result carrying an error still counts here when its status
     * is SUCCESS.
     */
    public boolean isSuccess() {
        return status == CdmBleOperationStatus.SUCCESS;
    }

    /**
     * Among these factories, only failure(REVOKED, ...) can produce this status.
     */
    public boolean isRevoked() {
        return status == CdmBleOperationStatus.REVOKED;
    }
}
