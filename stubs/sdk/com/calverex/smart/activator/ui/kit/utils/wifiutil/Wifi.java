// Stand-in for the vendor activator kit's Wi-Fi helper: the network the phone is connected to.
package com.calverex.smart.activator.ui.kit.utils.wifiutil;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import com.calverex.smart.api.MicroContext;

public final class Wifi {
    /** The SSID without its quotes, or null when the phone is on no Wi-Fi. */
    public static String getCurrentSsid() {
        WifiManager wifi = (WifiManager) MicroContext.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || ssid.isEmpty() || WifiManager.UNKNOWN_SSID.equals(ssid)) return null;
        return ssid.replaceAll("^\"|\"$", "");
    }
}
