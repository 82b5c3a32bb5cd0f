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
    public String icon;
    /** Set when the mini app must warn of a risk before it opens. */
    public String safeWarnCode;
    /** Where the version's file package (.tar.gz) is downloaded from. */
    public String fileUrl;
    /** The page the mini app opens when the launch names none. */
    public String entryPage;
    public boolean isIDEType;
}
