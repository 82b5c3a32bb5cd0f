// Stand-in for the vendor's multi-mode (BLE + Wi-Fi / 4G) activator: the device joins the home as a simulated plug; Wi-Fi lists come from the phone's own scan.
package com.calverex.smart.sdk.api;

import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.android.ble.api.WiFiInfo;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.home.sdk.SimulatedCloud;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.MultiModeActivatorBean;
import com.calverex.smart.sdk.bean.MultiModeQueryBuilder;
import com.calverex.smart.sdk.bean.ResumeActivatorBean;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MultiModeActivator {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pending = new ConcurrentHashMap<>();

    public void startActivator(MultiModeActivatorBean bean, IMultiModeActivatorListener listener) {
        Runnable join = () -> {
            pending.remove(bean.uuid);
            boolean inHome = false;
            List<HomeBean> homes = SimulatedCloud.homesOfUser();
            if (homes != null) for (HomeBean home : homes) inHome |= home.getHomeId() == bean.homeId;
            if (!inHome) {
                listener.onFailure(1004, "home not found: " + bean.homeId, null);
                return;
            }
            int count = ThingHomeSdk.getDataInstance().getHomeDeviceList(bean.homeId).size();
            String devId = SimulatedCloud.addPlug(bean.homeId, "Smart Plug " + (count + 1));
            DeviceBean plug = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
            plug.setUuid(bean.uuid);
            listener.onSuccess(plug);
        };
        pending.put(bean.uuid, join);
        handler.post(join);
    }

    public void stopActivator(String uuid) {
        Runnable join = pending.remove(uuid);
        if (join != null) handler.removeCallbacks(join);
    }

    // Nothing is ever paused here, so there is nothing to resume.
    public boolean resumeActivator(ResumeActivatorBean bean) {
        return false;
    }

    public void connectAndQueryWifiList(MultiModeQueryBuilder builder, IThingResultCallback<List<WiFiInfo>> callback) {
        callback.onSuccess(phoneWifiList());
    }

    public void queryDeviceConfigState(MultiModeQueryBuilder builder, IThingResultCallback<List<WiFiInfo>> callback) {
        callback.onSuccess(phoneWifiList());
    }

    public static List<WiFiInfo> phoneWifiList() {
        Application app = MicroContext.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        List<WiFiInfo> list = new ArrayList<>();
        if (wifi != null) for (ScanResult result : wifi.getScanResults()) list.add(new WiFiInfo(result.SSID, result.level, result.capabilities));
        return list;
    }
}
