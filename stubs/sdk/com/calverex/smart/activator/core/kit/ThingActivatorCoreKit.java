// Stand-in for the vendor activator kit's managers: device reset after pairing, sub-devices and the cloud's pairing APIs.
package com.calverex.smart.activator.core.kit;

import android.util.Log;
import com.calverex.smart.activator.core.kit.bean.GatewayPropertyBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.sdk.api.IResultCallback;
import java.util.List;

public final class ThingActivatorCoreKit {
    public static final class ActiveManager {
        /** A sub-device cannot be reached to be reset: no gateway runs here. */
        public void removeSubDevice(ThingActivatorScanDeviceBean bean) {
            Log.i("ThingActivator", "sub-device " + bean.getUniqueId() + " left as it is");
        }

        /** Devices of the given pairing tokens that were left half-activated go back to pairing mode. */
        public void resetDeviceList(List<String> tokens, List<String> devIds) {
            Log.i("ThingActivator", "reset " + devIds + " of " + tokens);
        }

        public void changeZigBeeSubToOldModel(List<ThingActivatorScanDeviceBean> list, IResultCallback callback) {
            callback.onError("NOT_SUPPORTED", "no Zigbee gateway here");
        }
    }

    /** The cloud's pairing APIs, asked through the SDK's Business requests. */
    public static final class CommonBizOpt {
        public void autoBindSubDevice2Gateway(String gwId, List<String> subDevIds, Business.ResultListener<Boolean> listener) {
            ApiParams params = new ApiParams("thing.m.device.sub.auto.bind", "1.0");
            params.postData.put("gwId", gwId);
            params.postData.put("subDevIds", subDevIds);
            new Business().asyncRequestBoolean(params, listener);
        }

        public void getManualBindMiniProgramPath(Business.ResultListener<String> listener) {
            new Business().asyncRequest(new ApiParams("thing.m.device.sub.bind.path", "1.0"), String.class, listener);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public void getGatewayProperty(List<String> gwIds, Business.ResultListener<List<GatewayPropertyBean>> listener) {
            ApiParams params = new ApiParams("thing.m.device.gateway.property", "1.0");
            params.postData.put("gwIds", gwIds);
            new Business().asyncRequest(params, List.class, (Business.ResultListener) listener);
        }
    }

    public static final ActiveManager activeManager = new ActiveManager();
    private static final CommonBizOpt COMMON_BIZ_OPT = new CommonBizOpt();

    public static ActiveManager getActiveManager() {
        return activeManager;
    }

    public static CommonBizOpt getCommonBizOpt() {
        return COMMON_BIZ_OPT;
    }
}
