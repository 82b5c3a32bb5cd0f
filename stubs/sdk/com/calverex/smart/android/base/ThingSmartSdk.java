// Stand-in for the vendor SDK's global handle: the same event bus as the SDK's entry point.
package com.calverex.smart.android.base;

import com.calverex.smart.sdk.ThingSdk;
import de.greenrobot.event.EventBus;

public final class ThingSmartSdk {
    public static EventBus getEventBus() {
        return ThingSdk.getEventBus();
    }
}
