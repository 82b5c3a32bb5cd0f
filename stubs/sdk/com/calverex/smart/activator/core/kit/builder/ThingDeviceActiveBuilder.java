// Stand-in for the vendor activator kit's activation request.
package com.calverex.smart.activator.core.kit.builder;

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener;
import com.calverex.smart.android.ble.api.ScanDeviceBean;
import android.content.Context;
import com.calverex.smart.sdk.bean.BlueMeshBean;
import com.calverex.smart.sdk.bean.SigMeshBean;
import java.util.List;
import java.util.Map;

public class ThingDeviceActiveBuilder {
    public static class StaticIpConfig {
        public String ipAddress;
        public String gateway;
        public String mask;
        public String dns;
        /** Whether the device joins the network by Wi-Fi (then the builder carries the Wi-Fi too). */
        public boolean isWireless;
    }

    private ThingActivatorScanDeviceBean thingActivatorScanDeviceBean;
    private ScanDeviceBean scanDeviceBean;
    private ThingDeviceActiveModeEnum activeModel;
    private IThingDeviceActiveListener listener;
    private String token;
    private long relationId;
    private long timeOut = 120;
    private Map<String, Object> extensions;
    private StaticIpConfig staticIpConfig;
    private String ssid;
    private String password;
    private Context context;
    private String gwId;
    private String replacePid;
    private List<ThingActivatorScanDeviceBean> searchBeans;
    private SigMeshBean sigMeshBean;
    private BlueMeshBean blueMeshBean;

    /** The found devices that one request activates together (mesh, batch and sub-device modes). */
    public List<ThingActivatorScanDeviceBean> getSearchBeans() { return searchBeans; }
    public void setMeshSearchBeans(List<ThingActivatorScanDeviceBean> beans) { this.searchBeans = beans; }
    public void setLightningSearchBeans(List<ThingActivatorScanDeviceBean> beans) { this.searchBeans = beans; }
    public void setSubSearchBeans(List<ThingActivatorScanDeviceBean> beans) { this.searchBeans = beans; }
    public ThingDeviceActiveBuilder setActivatorScanDeviceBean(ThingActivatorScanDeviceBean bean) { this.thingActivatorScanDeviceBean = bean; return this; }
    public ThingDeviceActiveBuilder setContext(Context context) { this.context = context; return this; }
    public ThingDeviceActiveBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }
    public String getGwId() { return gwId; }
    public void setGwId(String gwId) { this.gwId = gwId; }
    public void setReplacePid(String replacePid) { this.replacePid = replacePid; }
    public void setStaticIpConfig(StaticIpConfig config) { this.staticIpConfig = config; }
    public ThingDeviceActiveBuilder setSigmeshNetwork(SigMeshBean bean) { this.sigMeshBean = bean; return this; }
    public ThingDeviceActiveBuilder setCurrentMeshBean(BlueMeshBean bean) { this.blueMeshBean = bean; return this; }

    public ThingActivatorScanDeviceBean getThingActivatorScanDeviceBean() { return thingActivatorScanDeviceBean; }
    public void setThingActivatorScanDeviceBean(ThingActivatorScanDeviceBean bean) { this.thingActivatorScanDeviceBean = bean; }
    public ScanDeviceBean getScanDeviceBean() { return scanDeviceBean; }
    public void setScanDeviceBean(ScanDeviceBean scanDeviceBean) { this.scanDeviceBean = scanDeviceBean; }
    public ThingDeviceActiveModeEnum getActiveModel() { return activeModel; }
    public ThingDeviceActiveBuilder setActiveModel(ThingDeviceActiveModeEnum activeModel) { this.activeModel = activeModel; return this; }
    public IThingDeviceActiveListener getListener() { return listener; }
    public void setListener(IThingDeviceActiveListener listener) { this.listener = listener; }
    public String getToken() { return token; }
    public long getRelationId() { return relationId; }
    public void setRelationId(long relationId) { this.relationId = relationId; }
    public long getTimeOut() { return timeOut; }
    public Map<String, Object> getExtensions() { return extensions; }
    public void setExtensions(Map<String, Object> extensions) { this.extensions = extensions; }
    public StaticIpConfig getStaticIpConfig() { return staticIpConfig; }
    public String getSsid() { return ssid; }
    public ThingDeviceActiveBuilder setSsid(String ssid) { this.ssid = ssid; return this; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
}
