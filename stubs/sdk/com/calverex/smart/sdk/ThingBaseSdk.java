// Stand-in for the vendor SDK's base entry point: the application it was started with.
package com.calverex.smart.sdk;

import android.app.Application;
import com.calverex.smart.api.MicroContext;

public final class ThingBaseSdk {
    public static Application getApplication() {
        return MicroContext.getApplication();
    }
}
