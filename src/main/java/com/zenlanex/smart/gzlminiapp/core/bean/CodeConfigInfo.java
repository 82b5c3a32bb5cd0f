package com.zenlanex.smart.gzlminiapp.core.bean;

/** What an entry code opens: the mini app's id and the page. */
public class CodeConfigInfo {
    public String code;
    public String miniprogramId;
    public String path;
}
