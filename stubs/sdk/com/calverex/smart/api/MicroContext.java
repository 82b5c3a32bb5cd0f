// Stand-in for the vendor SDK's global context: the application and the service registry.
package com.calverex.smart.api;

import android.app.Application;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.bizbundle.initializer.BizBundleInitializer;

public final class MicroContext {
    public static Application getApplication() {
        return BizBundleInitializer.application;
    }

    public static MicroServiceManager getServiceManager() {
        return MicroServiceManager.getInstance();
    }

    public static <T> T findServiceByInterface(String name) {
        return MicroServiceManager.getInstance().findServiceByInterface(name);
    }
}
