// Stand-in for the vendor SDK's bundle initializer: keeps the app and the failure listeners, registers services.
package com.calverex.smart.bizbundle.initializer;

import android.app.Application;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.api.service.RouteEventListener;
import com.calverex.smart.api.service.ServiceEventListener;

public final class BizBundleInitializer {
    public static Application application;
    public static RouteEventListener routeListener;
    public static ServiceEventListener serviceListener;

    public static void init(Application app, RouteEventListener route, ServiceEventListener service) {
        application = app;
        routeListener = route;
        serviceListener = service;
    }

    public static <T> void registerService(Class<T> type, T service) {
        MicroServiceManager.getInstance().registerService(type.getName(), service);
    }

    public static void onLogin() {
    }
}
