// Stand-in for the vendor SDK's cloud API request: name, version and post data.
package com.calverex.smart.android.base;

import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.cache.CachePolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ApiParams extends ThingApiParams {
    public final String apiName;
    public final String apiVersion;
    public final Map<String, Object> postData = new HashMap<>();
    public boolean sessionRequire;
    public long gid;
    /** For highway requests: the request's own id, its method, parameters and cache use. */
    public final String requestId = UUID.randomUUID().toString();
    public String httpMethod;
    public Map<String, Object> businessParams;
    public Map<String, Object> commonParams;
    public boolean enableCache;
    public CachePolicy cachePolicy;
    public long cacheTime;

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
