package com.zenlanex.smart.gzlminiapp.core.bean;

/** The JS framework a mini app runs on. */
public class MiniAppFrameworkInfo {
    public String jssdkVersion;
}
