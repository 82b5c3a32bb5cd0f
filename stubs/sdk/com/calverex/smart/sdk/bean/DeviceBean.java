// Stand-in for the vendor SDK's device bean.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.home.sdk.bean.SchemaBean;
import java.util.Map;

/**
 * Device bean with settable state, plus fixed answers that make every device a Wi-Fi plug with no
 * mesh, gateway or parent.
 */
public class DeviceBean {
    private String devId;
    private String name;
    private Map<String, Object> dps;
    private Boolean isOnline;
    private String iconUrl;
    private ProductBean productBean;
    private boolean bluetooth, blueMesh, sigMesh, sigMeshWifi, beacon;
    private int ability;
    private String gwType, runtimeEnv, communicationId, category;
    private Map<String, Object> meta;
    /**
     * Starts as false, so a share flag that was never set reads false rather than null.
     */
    private Boolean isShare = false;
    private String ownerId;
    private String productId;
    private String uuid;
    private String mac;
    private int protocolAttribute;
    private Map<String, SchemaBean> schemaMap;
    private DeviceBizPropBean deviceBizPropBean;

    public String getDevId() { return devId; }
    public String getUuid() { return uuid; }
    /** The found device's id that it was activated under. */
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getProductId() { return productId; }
    public void setDevId(String devId) { this.devId = devId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Map<String, Object> getDps() { return dps; }
    public void setDps(Map<String, Object> dps) { this.dps = dps; }
    public Boolean getIsOnline() { return isOnline; }
    public void setIsOnline(Boolean isOnline) { this.isOnline = isOnline; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public ProductBean getProductBean() { return productBean; }
    public void setProductBean(ProductBean productBean) { this.productBean = productBean; }
    public boolean isBluetooth() { return bluetooth; }
    public void setBluetooth(boolean bluetooth) { this.bluetooth = bluetooth; }
    public boolean isBlueMesh() { return blueMesh; }
    public void setBlueMesh(boolean blueMesh) { this.blueMesh = blueMesh; }
    public boolean isSigMesh() { return sigMesh; }
    public void setSigMesh(boolean sigMesh) { this.sigMesh = sigMesh; }
    public boolean isSigMeshWifi() { return sigMeshWifi; }
    public void setSigMeshWifi(boolean sigMeshWifi) { this.sigMeshWifi = sigMeshWifi; }
    public boolean isBeacon() { return beacon; }
    public void setBeacon(boolean beacon) { this.beacon = beacon; }
    public int getAbility() { return ability; }
    public void setAbility(int ability) { this.ability = ability; }
    public String getGwType() { return gwType; }
    public void setGwType(String gwType) { this.gwType = gwType; }
    public String getRuntimeEnv() { return runtimeEnv; }
    public void setRuntimeEnv(String runtimeEnv) { this.runtimeEnv = runtimeEnv; }
    public String getCommunicationId() { return communicationId; }
    public void setCommunicationId(String communicationId) { this.communicationId = communicationId; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public Map<String, Object> getMeta() { return meta; }
    public void setMeta(Map<String, Object> meta) { this.meta = meta; }
    public Boolean getIsShare() { return isShare; }
    public void setIsShare(Boolean isShare) { this.isShare = isShare; }
    public String getOwnerId() { return ownerId; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
    public void setProductId(String productId) { this.productId = productId; }
    /**
     * Mac and protocol attribute have no setter here, so they stay null and 0.
     */
    public String getMac() { return mac; }
    public int getProtocolAttribute() { return protocolAttribute; }
    public boolean isTripartiteMatter() { return false; }
    // The simulated devices are Wi-Fi plugs: no mesh, gateway or sub-device kinds, no parent.
    public String getNodeId() { return null; }
    public String getParentDevId() { return null; }
    public boolean isBlueMeshWifi() { return false; }
    public boolean isZigBeeSubDev() { return false; }
    public boolean isSingleBle() { return false; }
    public boolean hasConfigSigMesh() { return false; }
    public boolean hasConfigBeacon() { return false; }
    public int getZigBeeBleSubEnableStatus() { return 0; }
    public long getDevAttribute() { return 0; }
    public long getBaseAttribute() { return 0; }
    /** 1 once the device has joined Wi-Fi; the plugs join it as they are activated. */
    public int getWifiEnableState() { return 1; }
    /**
     * Only Boolean TRUE counts as online, so a null isOnline reads as offline, while getIsOnline
     * hands the null on.
     */
    public boolean isCloudOnline() { return Boolean.TRUE.equals(isOnline); }
    /** Data point code -> schema entry. */
    public Map<String, SchemaBean> getSchemaMap() { return schemaMap; }
    public DeviceBizPropBean getDeviceBizPropBean() { return deviceBizPropBean; }
}
