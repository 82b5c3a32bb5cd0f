// Stand-in for the vendor SDK's highway (gateway) request client: the cloud's API handlers, with an answer cache.
package com.calverex.smart.android.network.highway;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.cache.CachePolicy;
import com.calverex.smart.android.network.http.BusinessResponse;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A request is answered by the same API handlers as Business, its business parameters as post data.
 * With the cache enabled, a cloud answer is kept per API, version and parameters; a kept answer no
 * older than the request's cache time is handed on first (CACHE_THEN_NETWORK) or alone
 * (CACHE_ELSE_NETWORK), marked as coming from the cache.
 */
public class HighwayBusiness {
    private static final Map<String, Object[]> CACHE = new ConcurrentHashMap<>();

    public interface ResultListener {
        void onSuccess(BusinessResponse response, Object result, String apiName);

        void onFailure(BusinessResponse response, Object result, String apiName);
    }

    public <T> void asyncRequest(ApiParams params, Class<T> type, ResultListener listener) {
        if (params.businessParams != null) params.postData.putAll(params.businessParams);
        String key = params.apiName + "/" + params.apiVersion + "/" + Objects.toString(params.businessParams);
        Object[] kept = params.enableCache ? CACHE.get(key) : null;
        if (kept != null && System.currentTimeMillis() - (long) kept[0] <= params.cacheTime
                && params.cachePolicy != CachePolicy.NETWORK_ONLY) {
            BusinessResponse cached = new BusinessResponse(null, null);
            cached.setFormCache(true);
            listener.onSuccess(cached, kept[1], params.apiName);
            if (params.cachePolicy == CachePolicy.CACHE_ELSE_NETWORK) return;
        }
        new Business().asyncRequest(params, type, new Business.ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse response, T result, String apiName) {
                listener.onFailure(response, result, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse response, T result, String apiName) {
                if (params.enableCache) CACHE.put(key, new Object[]{System.currentTimeMillis(), result});
                listener.onSuccess(response, result, apiName);
            }
        });
    }

    public void onDestroy() {
    }
}
