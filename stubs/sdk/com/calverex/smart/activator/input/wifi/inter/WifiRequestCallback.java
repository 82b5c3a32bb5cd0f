// Stand-in for the vendor activator kit's Wi-Fi list answer to its Wi-Fi input page.
package com.calverex.smart.activator.input.wifi.inter;

import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean;
import java.util.List;

public interface WifiRequestCallback {
    void onRequestCallback(List<ThingActiveWifiInfoBean> wifiList);
}
