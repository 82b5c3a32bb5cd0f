package com.calverex.smart.activator.search.result.plug.api.enums;

/** The state of a found device in the found-devices list. */
public enum ThingDeviceStateEnum {
    /** Shown with its add button: not queued. */
    DEVICE_ADD_STATE,
    /** Queued: the next activation round starts it. */
    DEVICE_WAIT_STATE,
    /** Reading what the device needs before it is activated (its Wi-Fi list, a BLE link). */
    DEVICE_LOADING_STATE,
    DEVICE_PROCESSING_STATE,
    DEVICE_SUCCESS_STATE,
    DEVICE_FAIL_STATE,
    /** Failed in a way that a new attempt may mend (a weak signal, a wrong password). */
    DEVICE_RETRY_STATE
}
