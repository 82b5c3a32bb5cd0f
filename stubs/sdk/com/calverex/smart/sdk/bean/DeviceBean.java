// Stand-in for the vendor SDK's device bean.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.home.sdk.bean.SchemaBean;
import java.util.Map;

public class DeviceBean {
    private String devId;
    private String name;
    private Map<String, Object> dps;
    private Boolean isOnline;
    private Boolean isShare = false;
    private String ownerId;
    private String productId;
    private String iconUrl;
    private String uuid;
    private String mac;
    private String communicationId;
    private int protocolAttribute;
    private Map<String, SchemaBean> schemaMap;
    private ProductBean productBean;
    private DeviceBizPropBean deviceBizPropBean;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Map<String, Object> getDps() { return dps; }
    public void setDps(Map<String, Object> dps) { this.dps = dps; }
    public Boolean getIsOnline() { return isOnline; }
    public void setIsOnline(Boolean isOnline) { this.isOnline = isOnline; }
    public Boolean getIsShare() { return isShare; }
    public void setIsShare(Boolean isShare) { this.isShare = isShare; }
    public String getOwnerId() { return ownerId; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getUuid() { return uuid; }
    public String getMac() { return mac; }
    public String getCommunicationId() { return communicationId; }
    public int getProtocolAttribute() { return protocolAttribute; }
    public boolean isTripartiteMatter() { return false; }
    /** Data point code -> schema entry. */
    public Map<String, SchemaBean> getSchemaMap() { return schemaMap; }
    public ProductBean getProductBean() { return productBean; }
    public DeviceBizPropBean getDeviceBizPropBean() { return deviceBizPropBean; }
}
