// Stand-in for the vendor SDK's device lookup (the simulated cloud's device) and statistics (logs the events).
package com.calverex.sdk.os;

import android.util.Log;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.Map;

public final class ThingOSDevice {
    public interface Stat {
        void event(String eventId, Map<String, Object> params);
    }

    private static final Stat STAT = (eventId, params) -> Log.i("ThingSDKStat", eventId + " " + params);

    public static DeviceBean getDeviceBean(String devId) {
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    public static Stat getThingSDKStat() {
        return STAT;
    }
}
