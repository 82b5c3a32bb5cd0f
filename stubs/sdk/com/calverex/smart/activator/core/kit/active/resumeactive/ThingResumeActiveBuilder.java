// Stand-in for the vendor activator kit's resume request.
package com.calverex.smart.activator.core.kit.active.resumeactive;

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import java.util.List;

public class ThingResumeActiveBuilder {
    private int resumeType;
    private String uuid;
    private String ssid;
    private String pwd;
    private List<ThingActivatorScanDeviceBean> beans;

    public ThingResumeActiveBuilder(int resumeType, String uuid, String ssid, String pwd) {
        this.resumeType = resumeType;
        this.uuid = uuid;
        this.ssid = ssid;
        this.pwd = pwd;
    }

    /** Goes on with a paused device, with the Wi-Fi it should join (none: as it was). */
    public ThingResumeActiveBuilder(String uuid, String ssid, String pwd) {
        this(0, uuid, ssid, pwd);
    }

    public ThingResumeActiveBuilder(String uuid) {
        this(0, uuid, null, null);
    }

    /** Adds devices to a batch activation that runs. */
    public ThingResumeActiveBuilder(List<ThingActivatorScanDeviceBean> beans) {
        this(0, null, null, null);
        this.beans = beans;
    }

    public List<ThingActivatorScanDeviceBean> getBeans() { return beans; }

    public int getResumeType() { return resumeType; }
    public String getUuid() { return uuid; }
    public String getSsid() { return ssid; }
    public String getPwd() { return pwd; }
}
