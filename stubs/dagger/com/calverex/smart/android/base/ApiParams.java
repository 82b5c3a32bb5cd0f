// Stand-in for the vendor SDK's cloud API request: name, version and post data.
package com.calverex.smart.android.base;

import java.util.HashMap;
import java.util.Map;

public class ApiParams {
    public final String apiName;
    public final String apiVersion;
    public final Map<String, Object> postData = new HashMap<>();
    public boolean sessionRequire;
    public long gid;

    public ApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public boolean isSessionRequire() {
        return sessionRequire;
    }

    public void setSessionRequire(boolean sessionRequire) {
        this.sessionRequire = sessionRequire;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public void putPostData(String key, Object value) {
        postData.put(key, value);
    }
}
