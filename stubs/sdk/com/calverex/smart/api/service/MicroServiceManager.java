// Stand-in for the vendor SDK's service registry: interface class name -> service.
package com.calverex.smart.api.service;

import com.calverex.smart.bizbundle.initializer.BizBundleInitializer;
import com.calverex.smart.panelcaller.PanelCallerServiceImpl;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class MicroServiceManager {
    /** Interface class name -> service, or a Supplier that makes it on first lookup. */
    public static final Map<String, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(AbsPanelCallerService.class.getName(), (Supplier<Object>) PanelCallerServiceImpl::new);
    }
    static {
        SERVICES.put("com.calverex.smart.scene.business.api.IThingSceneBusinessService",
            (Supplier<Object>) com.calverex.smart.scene.business.SceneBusinessService::new);
    }
    static {
        for (Class<?> type : com.calverex.smart.scene.business.SceneScreensService.class.getInterfaces()) {
            SERVICES.put(type.getName(), com.calverex.smart.scene.business.SceneScreensService.INSTANCE);
        }
        SERVICES.put("com.calverex.smart.interior.api.IThingDevicePlugin", com.calverex.smart.home.sdk.SimulatedDevicePlugin.INSTANCE);
        SERVICES.put("com.calverex.smart.interior.api.IThingBlePlugin", com.calverex.smart.home.sdk.SimulatedDevicePlugin.INSTANCE);
        SERVICES.put(com.calverex.smart.interior.api.IThingDeviceSharePlugin.class.getName(),
            (Supplier<Object>) com.calverex.smart.home.sdk.SimulatedCloud.DeviceSharePlugin::new);
        SERVICES.put("com.zenlanex.smart.gzlminiapp.script.api.AbsThingScriptService",
            (Supplier<Object>) com.zenlanex.smart.gzlminiapp.script.runtime.ThingScriptServiceImpl::new);
    }
    static {
        SERVICES.put(com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService.class.getName(),
            (Supplier<Object>) com.calverex.smart.uibizcomponents.external.UiBizServiceImpl::new);
        SERVICES.put(com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService.class.getName(),
            com.calverex.smart.personal.center.plug.PersonalCenterTabListenerManager.INSTANCE);
    }
    static {
        SERVICES.put(com.calverex.sdk.user.api.IThingUserAggregationPlugin.class.getName(),
            (Supplier<Object>) com.calverex.smart.home.sdk.SimulatedHighway::new);
        SERVICES.put(com.zenlanex.smart.gzlminiapp.open.api.AbsMiniWidgetService.class.getName(),
            (Supplier<Object>) com.zenlanex.smart.gzlminiapp.widget.service.MiniWidgetServiceImpl::new);
        SERVICES.put(com.calverex.smart.commonbiz.api.family.AbsFamilyService.class.getName(),
            (Supplier<Object>) com.calverex.smart.commonbiz.api.family.CurrentFamilyService::new);
        SERVICES.put(com.calverex.smart.commonbiz.api.family.IFamilyToolBarService.class.getName(),
            (Supplier<Object>) () -> getInstance().findServiceByInterface(com.calverex.smart.commonbiz.api.family.AbsFamilyService.class.getName()));
        SERVICES.put(com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService.class.getName(),
            (Supplier<Object>) com.calverex.smart.homepage.trigger.api.HomepageTriggerService::new);
    }
    static {
        SERVICES.put(com.calverex.smart.panel.ota.service.AbsOTACheckService.class.getName(),
            (Supplier<Object>) com.calverex.smart.panel.ota.service.OTACheckService::new);
        SERVICES.put(com.calverex.smart.login.plug.api.AbsLoginPlugService.class.getName(),
            (Supplier<Object>) com.calverex.smart.login.plug.SessionLoginPlugService::new);
        SERVICES.put(com.calverex.smart.homepage.menu.api.AbsHomeMenuService.class.getName(),
            (Supplier<Object>) com.calverex.smart.homepage.menu.api.HomeMenuService::new);
    }
    private static final MicroServiceManager INSTANCE = new MicroServiceManager();

    public static MicroServiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerService(String name, Object service) {
        SERVICES.put(name, service);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T findServiceByInterface(String name) {
        Object service = SERVICES.get(name);
        if (service instanceof Supplier) SERVICES.put(name, service = ((Supplier<?>) service).get());
        if (service == null && BizBundleInitializer.serviceListener != null) {
            BizBundleInitializer.serviceListener.onFaild(name);
        }
        return (T) service;
    }
}
