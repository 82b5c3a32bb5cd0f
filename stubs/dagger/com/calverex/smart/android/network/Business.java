// Stand-in for the vendor SDK's cloud API client: answers from in-memory handlers registered per API name.
package com.calverex.smart.android.network;

import com.calverex.smart.android.base.ApiParams;
import com.alibaba.fastjson.util.TypeUtils;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.SimulatedCloudApis;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * There is no vendor cloud here: a request is answered by the handler registered for its API name,
 * and an API with no handler fails as an unknown API would.
 */
public class Business {
    public static final Map<String, Function<ApiParams, Object>> HANDLERS = new ConcurrentHashMap<>();

    /** An error that a handler answers with its own error code. */
    public static class CloudError extends RuntimeException {
        public final String code;

        public CloudError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface ResultListener<T> {
        void onFailure(BusinessResponse response, T result, String apiName);

        void onSuccess(BusinessResponse response, T result, String apiName);
    }

    public <T> void asyncRequest(ApiParams params, Class<T> type, ResultListener<T> listener) {
        Function<ApiParams, Object> handler = HANDLERS.getOrDefault(params.apiName, SimulatedCloudApis.APIS.get(params.apiName));
        if (handler == null) {
            listener.onFailure(new BusinessResponse("API_NOT_FOUND", "No handler for " + params.apiName), null, params.apiName);
            return;
        }
        Object result;
        try {
            result = handler.apply(params);
        } catch (CloudError e) {
            listener.onFailure(new BusinessResponse(e.code, e.getMessage()), null, params.apiName);
            return;
        } catch (RuntimeException e) {
            listener.onFailure(new BusinessResponse("API_FAILED", String.valueOf(e.getMessage())), null, params.apiName);
            return;
        }
        // The answer is mapped to the asked type as the cloud's JSON would be (a primitive, a bean from a map).
        listener.onSuccess(new BusinessResponse(null, null), TypeUtils.castToJavaBean(result, type), params.apiName);
    }

    /** A request given as the base params type. */
    public <T> void asyncRequest(ThingApiParams params, Class<T> type, ResultListener<T> listener) {
        asyncRequest((ApiParams) params, type, listener);
    }

    public <T> void asyncArrayList(ApiParams params, Class<T> type, ResultListener<ArrayList<T>> listener) {
        asyncRequest(params, List.class, new ResultListener<List>() {
            @Override
            public void onFailure(BusinessResponse response, List result, String apiName) {
                listener.onFailure(response, null, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse response, List result, String apiName) {
                ArrayList<T> list = new ArrayList<>();
                for (Object item : result) list.add(TypeUtils.castToJavaBean(item, type));
                listener.onSuccess(response, list, apiName);
            }
        });
    }

    public void onDestroy() {
    }

    public void asyncRequestBoolean(ApiParams params, ResultListener<Boolean> listener) {
        asyncRequest(params, Boolean.class, listener);
    }
}
