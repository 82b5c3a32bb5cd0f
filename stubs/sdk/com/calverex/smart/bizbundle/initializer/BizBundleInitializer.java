// Stand-in for the vendor SDK's bundle initializer: keeps the app and the failure listeners, registers services and
// starts Fresco (for the image views of its bundles), the mini-app container (GZLMiniAppInitial) and the bundle descriptors (@ThingOptimusService) of the table
// that the SDK would generate.
package com.calverex.smart.bizbundle.initializer;

import android.app.Application;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.api.service.RouteEventListener;
import com.calverex.smart.api.service.ServiceEventListener;
import com.calverex.smart.optimus.annotation.ThingOptimusService;
import com.calverex.smart.optimus.sdk.AbstractOptimusManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BizBundleInitializer {
    public static Application application;
    public static RouteEventListener routeListener;
    public static ServiceEventListener serviceListener;
    /** The bundle descriptors that the SDK's annotation processing would list. */
    public static final List<Class<? extends AbstractOptimusManager>> OPTIMUS_SERVICES = List.of(
        com.calverex.smart.bizbundle.feedback.FeedbackSDK.class,
        com.calverex.smart.bizbundle.groupmanager.GroupmanagerSDK.class,
        com.calverex.smart.bizbundle.message.MessageSDK.class,
        com.calverex.smart.bizbundle.ota.OtaSDK.class,
        com.calverex.smart.bizbundle.scene.SceneSDK.class);
    /** Interface named by @ThingOptimusService -> its started descriptor. */
    public static final Map<Class<?>, AbstractOptimusManager> OPTIMUS = new HashMap<>();

    public static void init(Application app, RouteEventListener route, ServiceEventListener service) {
        application = app;
        routeListener = route;
        serviceListener = service;
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) com.facebook.drawee.backends.pipeline.Fresco.initialize(app);
        for (Class<? extends AbstractOptimusManager> type : OPTIMUS_SERVICES) {
            try {
                AbstractOptimusManager manager = type.getDeclaredConstructor().newInstance();
                manager.init(app);
                OPTIMUS.put(type.getAnnotation(ThingOptimusService.class).value(), manager);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        com.zenlanex.smart.gzlminiapp.miniapp.GZLMiniAppInitial.init();
    }

    public static <T> void registerService(Class<T> type, T service) {
        MicroServiceManager.getInstance().registerService(type.getName(), service);
    }

    public static void onLogin() {
        android.os.Bundle event = new android.os.Bundle();
        event.putBoolean("login", true);
        com.calverex.smart.api.router.UrlRouter.invokeEvent("global_user_event", event);
    }
}
