/*
 * The coarse outcome of an operation; isSuccess() accepts only SUCCESS.
 */
package com.calverex.smart.android.common.cdmbluetooth.model;

public enum CdmBleOperationStatus {
    SUCCESS,
    NOT_ASSOCIATED,
    REVOKED,
    INVALID_ADDRESS,
    RELEASED,
    UNSUPPORTED,
    ERROR
}
