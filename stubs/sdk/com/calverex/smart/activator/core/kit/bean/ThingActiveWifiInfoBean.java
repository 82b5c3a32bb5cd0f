// Stand-in for the vendor activator kit's Wi-Fi network record.
package com.calverex.smart.activator.core.kit.bean;

public class ThingActiveWifiInfoBean {
    public final String ssid;
    public final int rssi;
    public final String sec;
    public final int source;

    public ThingActiveWifiInfoBean(String ssid, int rssi, String sec) {
        this(ssid, rssi, sec, 0);
    }

    public ThingActiveWifiInfoBean(String ssid, int rssi, String sec, int source) {
        this.ssid = ssid;
        this.rssi = rssi;
        this.sec = sec;
        this.source = source;
    }
}
