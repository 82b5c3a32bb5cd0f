// Stand-in for the vendor SDK's multi-mode activation request.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MultiModeNetType;
import java.util.Map;

/**
 * Request with public fields; the link type starts as Wi-Fi, and extendsData can be set but not
 * read back here.
 */
public class MultiModeActivatorBean {
    public int deviceType;
    public String uuid;
    public String address;
    public String mac;
    public String token;
    public String productId;
    public int flag;
    public long homeId;
    public long phase1Timeout;
    public long timeout;
    public boolean bleActive;
    public String ip;
    public String gateway;
    public String subnetMask;
    public String dns;
    public String ssid;
    public String pwd;
    public MultiModeNetType netLinkType = MultiModeNetType.WIFI;
    private Map<String, Object> extendsData;

    public void setExtendsData(Map<String, Object> extendsData) {
        this.extendsData = extendsData;
    }
}
