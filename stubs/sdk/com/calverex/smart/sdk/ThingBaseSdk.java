// Stand-in for the vendor SDK's base entry point: the application it was started with.
package com.calverex.smart.sdk;

import android.app.Application;
import com.calverex.smart.api.MicroContext;

public final class ThingBaseSdk {
    /** An account outside China (country code other than 86). */
    public static boolean isForeignAccount() {
        return new com.calverex.smart.home.sdk.SimulatedCloud.UserApi().isLogin() && !"86".equals(com.calverex.smart.home.sdk.SimulatedCloud.userCountryCode);
    }

    public static Application getApplication() {
        return MicroContext.getApplication();
    }
}
