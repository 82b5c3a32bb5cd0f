// Stand-in for the vendor activator kit's error codes.
package com.calverex.smart.activator.core.kit.constant;

public enum ThingDeviceActiveErrorCode {
    INVALID_PARAMETER("1001"),
    WIFI_PASSWORD_ERROR("207004"),
    DEVICE_LIMIT("207011");

    private final String errorCode;

    ThingDeviceActiveErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
