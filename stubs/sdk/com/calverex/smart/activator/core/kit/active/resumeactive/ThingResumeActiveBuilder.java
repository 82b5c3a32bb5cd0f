// Stand-in for the vendor activator kit's resume request.
package com.calverex.smart.activator.core.kit.active.resumeactive;

public class ThingResumeActiveBuilder {
    private int resumeType;
    private String uuid;
    private String ssid;
    private String pwd;

    public ThingResumeActiveBuilder(int resumeType, String uuid, String ssid, String pwd) {
        this.resumeType = resumeType;
        this.uuid = uuid;
        this.ssid = ssid;
        this.pwd = pwd;
    }

    public int getResumeType() { return resumeType; }
    public String getUuid() { return uuid; }
    public String getSsid() { return ssid; }
    public String getPwd() { return pwd; }
}
