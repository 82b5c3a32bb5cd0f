// Stand-in for the vendor BLE SDK's Wi-Fi network record.
package com.calverex.smart.android.ble.api;

public class WiFiInfo {
    public final String ssid;
    public final int rssi;
    public final String sec;

    public WiFiInfo(String ssid, int rssi, String sec) {
        this.ssid = ssid;
        this.rssi = rssi;
        this.sec = sec;
    }
}
