// Stand-in for the vendor mini kit's highway request bean: API name, data and method.
package com.calverex.smart.plugin.tuniminihighwaymanager.bean;

import java.util.Map;

public class HighwayRequestBean {
    public String api;
    public Map<String, Object> data;
    public String method;
}
