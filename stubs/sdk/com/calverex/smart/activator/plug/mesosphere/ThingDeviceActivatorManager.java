// Stand-in for the vendor pairing flow: opens the found-devices sheet, adds one simulated plug to the current home and reports it.
package com.calverex.smart.activator.plug.mesosphere;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.activator.device.discover.activity.ThingDeviceDiscoverActivity;
import com.calverex.smart.activator.plug.mesosphere.api.IThingDeviceActiveListener;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.SimulatedCloud;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ThingDeviceActivatorManager {
    private static final List<IThingDeviceActiveListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void addListener(IThingDeviceActiveListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(IThingDeviceActiveListener listener) {
        LISTENERS.remove(listener);
    }

    static void openDevicePanel(String devId) {
        for (IThingDeviceActiveListener listener : LISTENERS) listener.onOpenDevicePanel(devId);
    }

    static void devicesAdd(List<String> devIds) {
        for (IThingDeviceActiveListener listener : LISTENERS) listener.onDevicesAdd(devIds);
    }

    static void roomDataUpdate() {
        for (IThingDeviceActiveListener listener : LISTENERS) listener.onRoomDataUpdate();
    }

    public static void startDeviceActiveAction(Activity activity) {
        List<HomeBean> homes = SimulatedCloud.homesOfUser();
        if (homes == null || homes.isEmpty()) return;
        ThingDeviceDiscoverActivity.startDiscoverAction(activity);
        AbsBizBundleFamilyService family = MicroContext.findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        long homeId = homes.get(0).getHomeId();
        for (HomeBean home : homes) if (family != null && home.getHomeId() == family.getCurrentHomeId()) homeId = home.getHomeId();
        int count = ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId).size();
        List<String> added = Arrays.asList(SimulatedCloud.addPlug(homeId, "Smart Plug " + (count + 1)));
        for (IThingDeviceActiveListener listener : LISTENERS) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onDevicesAdd(added));
        }
    }
}
