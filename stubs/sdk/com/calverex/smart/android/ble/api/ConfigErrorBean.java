// Stand-in for the vendor BLE SDK's activation error detail.
package com.calverex.smart.android.ble.api;

public class ConfigErrorBean {
    public String errorCode;
    public String errorMsg;
}
