package com.zenlanex.smart.gzlminiapp.core.bean;

/** What the cloud keeps under a widget code: the mini app, its page and version, and whether tablets show it. */
public class CodeConfigInfo {
    private String miniprogramId;
    private String miniprogramPath;
    private String miniprogramVersion;
    private boolean supportPad = true;

    public String getMiniprogramId() {
        return miniprogramId;
    }

    public void setMiniprogramId(String miniprogramId) {
        this.miniprogramId = miniprogramId;
    }

    public String getMiniprogramPath() {
        return miniprogramPath;
    }

    public void setMiniprogramPath(String miniprogramPath) {
        this.miniprogramPath = miniprogramPath;
    }

    public String getMiniprogramVersion() {
        return miniprogramVersion;
    }

    public void setMiniprogramVersion(String miniprogramVersion) {
        this.miniprogramVersion = miniprogramVersion;
    }

    public boolean isSupportPad() {
        return supportPad;
    }

    public void setSupportPad(boolean supportPad) {
        this.supportPad = supportPad;
    }
}
