// Stand-in for the vendor SDK's statistics: logs the events.
package com.calverex.sdk.os;

import android.util.Log;
import java.util.Map;

public final class ThingOSDevice {
    public interface Stat {
        void event(String eventId, Map<String, Object> params);
    }

    private static final Stat STAT = (eventId, params) -> Log.i("ThingSDKStat", eventId + " " + params);

    public static Stat getThingSDKStat() {
        return STAT;
    }
}
