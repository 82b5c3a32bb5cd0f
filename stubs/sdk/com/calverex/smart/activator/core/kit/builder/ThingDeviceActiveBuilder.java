// Stand-in for the vendor activator kit's activation request.
package com.calverex.smart.activator.core.kit.builder;

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.core.kit.listener.IThingDeviceActiveListener;
import com.calverex.smart.android.ble.api.ScanDeviceBean;
import java.util.Map;

public class ThingDeviceActiveBuilder {
    public static class StaticIpConfig {
        public String ipAddress;
        public String gateway;
        public String mask;
        public String dns;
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

    public ThingActivatorScanDeviceBean getThingActivatorScanDeviceBean() { return thingActivatorScanDeviceBean; }
    public void setThingActivatorScanDeviceBean(ThingActivatorScanDeviceBean bean) { this.thingActivatorScanDeviceBean = bean; }
    public ScanDeviceBean getScanDeviceBean() { return scanDeviceBean; }
    public void setScanDeviceBean(ScanDeviceBean scanDeviceBean) { this.scanDeviceBean = scanDeviceBean; }
    public ThingDeviceActiveModeEnum getActiveModel() { return activeModel; }
    public void setActiveModel(ThingDeviceActiveModeEnum activeModel) { this.activeModel = activeModel; }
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
    public void setSsid(String ssid) { this.ssid = ssid; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
}
