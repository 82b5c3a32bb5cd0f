// Stand-in for the vendor SDK's device bean.
package com.calverex.smart.sdk.bean;

import java.util.Map;

public class DeviceBean {
    private String devId;
    private String name;
    private Map<String, Object> dps;
    private Boolean isOnline;
    private String uuid;
    private String productId;

    public String getDevId() { return devId; }
    public String getUuid() { return uuid; }
    public String getProductId() { return productId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Map<String, Object> getDps() { return dps; }
    public void setDps(Map<String, Object> dps) { this.dps = dps; }
    public Boolean getIsOnline() { return isOnline; }
    public void setIsOnline(Boolean isOnline) { this.isOnline = isOnline; }
}
