// Stand-in for the vendor SDK's business injection manager: its device cache is the cloud's device data.
package com.calverex.smart.businessinject;

import com.calverex.smart.home.sdk.SimulatedCloud;
import com.calverex.smart.home.sdk.ThingHomeSdk;

public final class BusinessInjectManager {
    private static final BusinessInjectManager INSTANCE = new BusinessInjectManager();

    public static BusinessInjectManager getInstance() {
        return INSTANCE;
    }

    public SimulatedCloud.Data getDeviceCoreCache() {
        return ThingHomeSdk.getDataInstance();
    }
}
