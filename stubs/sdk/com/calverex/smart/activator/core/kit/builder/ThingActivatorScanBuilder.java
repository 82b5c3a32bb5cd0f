// Stand-in for the vendor activator kit's scan settings.
package com.calverex.smart.activator.core.kit.builder;

import android.content.Context;
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType;
import com.calverex.smart.android.ble.api.ScanType;
import java.util.List;
import java.util.Map;

public class ThingActivatorScanBuilder {
    private List<ScanType> blueToothScanTypeList;
    private Map<String, Object> extensions;
    private long millisTimeout;
    private Context context;
    private String ssid;
    private String pwd;
    private String token;
    private List<ThingActivatorScanType> scanTypeList;

    public void setContext(Context context) { this.context = context; }
    public void setSSid(String ssid) { this.ssid = ssid; }
    public void setPwd(String pwd) { this.pwd = pwd; }
    public void setToken(String token) { this.token = token; }
    public List<ThingActivatorScanType> getScanTypeList() { return scanTypeList; }
    public void setScanTypeList(List<ThingActivatorScanType> list) { this.scanTypeList = list; }

    public List<ScanType> getBlueToothScanTypeList() {
        return blueToothScanTypeList;
    }

    public void setBlueScanDeviceTypeList(List<ScanType> list) {
        this.blueToothScanTypeList = list;
    }

    public Map<String, Object> getExtensions() {
        return extensions;
    }

    public void setExtensions(Map<String, Object> extensions) {
        this.extensions = extensions;
    }

    public long getMillisTimeout() {
        return millisTimeout;
    }

    public void setMillisTimeOut(long millisTimeout) {
        this.millisTimeout = millisTimeout;
    }
}
