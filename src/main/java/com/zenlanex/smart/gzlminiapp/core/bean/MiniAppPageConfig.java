package com.zenlanex.smart.gzlminiapp.core.bean;

/** One page of a mini app, as its config names it. */
public class MiniAppPageConfig {
    public String path;
    public String title;
}
