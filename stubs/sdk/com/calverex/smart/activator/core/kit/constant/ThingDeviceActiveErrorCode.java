// Stand-in for the vendor activator kit's error codes.
package com.calverex.smart.activator.core.kit.constant;

public enum ThingDeviceActiveErrorCode {
    INVALID_PARAMETER("1001"),
    WIFI_PASSWORD_ERROR("207004"),
    DEVICE_LIMIT("207011"),
    SCAN_CONNECT_FAIL("207201"),
    DHCP_DISPATCH_FAIL("207202"),
    NOT_FOUND_ROUTER("207203"),
    CANNOT_NOT_CONNECT_ROUTER("207205"),
    SUB_DEV_OVER_LIMIT("207024"),
    REPLACE_PID_INVALID("REPLACE_PID_INVALID"),
    STATIC_IP_CFG_IFACE_NOT_FOUND("STATIC_IP_CFG_IFACE_NOT_FOUND"),
    STATIC_IP_CFG_IFACE_START_FAILED("STATIC_IP_CFG_IFACE_START_FAILED"),
    STATIC_IP_CFG_SET_IP_FAILED("STATIC_IP_CFG_SET_IP_FAILED"),
    STATIC_IP_CFG_UNKNOWN_FAILED("STATIC_IP_CFG_UNKNOWN_FAILED"),
    STATIC_IP_CFG_DEVICE_NOT_SUPPORT("STATIC_IP_CFG_DEVICE_NOT_SUPPORT");

    private final String errorCode;

    ThingDeviceActiveErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
