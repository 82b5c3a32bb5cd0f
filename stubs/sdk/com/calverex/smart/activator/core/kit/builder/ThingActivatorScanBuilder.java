// Stand-in for the vendor activator kit's scan settings.
package com.calverex.smart.activator.core.kit.builder;

import com.calverex.smart.android.ble.api.ScanType;
import java.util.List;
import java.util.Map;

public class ThingActivatorScanBuilder {
    private List<ScanType> blueToothScanTypeList;
    private Map<String, Object> extensions;
    private long millisTimeout;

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
