// Stand-in for the vendor BLE SDK's scan result callback.
package com.calverex.smart.android.ble.api;

public interface BleScanResponse {
    void onResult(ScanDeviceBean bean);
}
