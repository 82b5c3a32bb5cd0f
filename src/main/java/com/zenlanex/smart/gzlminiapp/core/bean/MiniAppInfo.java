package com.zenlanex.smart.gzlminiapp.core.bean;

/** A mini app's record as the cloud describes it. */
public class MiniAppInfo {
    public String miniProgramId;
    public String miniProgramName;
    public String channelId;
    public String versionCode;
    public int devType;
    public int versionType;
    public boolean isRemoved;
}
