// Stand-in for the vendor's mini-app kit of a plug-in context: its highway request, sent through HighwayBusiness.
package com.calverex.smart.cbt;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.highway.HighwayBusiness;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.plugin.tuniminihighwaymanager.bean.HighwayRequestBean;

public final class TUNIMiniKit {
    private TUNIMiniKit() {
    }

    public static TUNIMiniKit instance(TUNIContext context) {
        return new TUNIMiniKit();
    }

    /** The answer's data goes to success; a refusal to error, with -1 and the cloud's code and message. */
    public void apiRequestByHighway(HighwayRequestBean bean, ITUNIChannelCallback<ThingPluginResult<Object>> success,
                                    ITUNIChannelCallback<ThingPluginResult<Object>> error) {
        ApiParams params = new ApiParams(bean.api, "1.0");
        params.httpMethod = bean.method;
        params.businessParams = bean.data;
        new HighwayBusiness().asyncRequest(params, Object.class, new HighwayBusiness.ResultListener() {
            @Override
            public void onSuccess(BusinessResponse response, Object result, String apiName) {
                ThingPluginResult<Object> answer = new ThingPluginResult<>();
                answer.data = result;
                success.invoke(answer);
            }

            @Override
            public void onFailure(BusinessResponse response, Object result, String apiName) {
                ThingPluginResult<Object> answer = new ThingPluginResult<>();
                answer.errorCode = -1;
                answer.errorMsg = response.getErrorCode() + ": " + response.getErrorMsg();
                error.invoke(answer);
            }
        });
    }
}
