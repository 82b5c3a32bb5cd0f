package com.zenlanex.smart.gzlminiapp.open.bean;

import java.util.Map;

/** A mini app the user opened: its id, url and open parameters. */
public class MiniAppOpenInfo {
    public String miniprogramId;
    public String url;
    public Map<String, Object> params;
}
