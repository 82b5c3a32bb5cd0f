// Stand-in for the vendor's multi-mode (BLE + Wi-Fi / 4G) activator: the device joins the home as a simulated plug, or waits for another Wi-Fi when the phone does not see the one given; Wi-Fi lists come from the phone's own scan.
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
import com.calverex.smart.sdk.bean.PauseStateData;
import com.calverex.smart.sdk.bean.ResumeActivatorBean;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MultiModeActivator {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pending = new ConcurrentHashMap<>();
    /** The devices that wait for another Wi-Fi, with their listeners. */
    private final Map<String, MultiModeActivatorBean> waiting = new ConcurrentHashMap<>();
    private final Map<String, IMultiModeActivatorListener> waitingListeners = new ConcurrentHashMap<>();
    /** The pause status of a device that cannot find the router (the activator kit's NOT_FOUND_ROUTER). */
    static final int NOT_FOUND_ROUTER = 207203;

    public void startActivator(MultiModeActivatorBean bean, IMultiModeActivatorListener listener) {
        // A device told to join a Wi-Fi that the phone does not see (while it sees others) cannot find the
        // router: it waits for another Wi-Fi (resumeActivator) if its listener hears pauses.
        List<WiFiInfo> seen = phoneWifiList();
        boolean routerMissing = bean.ssid != null && !bean.ssid.isEmpty() && !seen.isEmpty();
        for (WiFiInfo info : seen) routerMissing &= !bean.ssid.equals(info.ssid);
        if (routerMissing && listener instanceof IExtMultiModeActivatorListener) {
            waiting.put(bean.uuid, bean);
            waitingListeners.put(bean.uuid, listener);
            PauseStateData state = new PauseStateData();
            state.uuid = bean.uuid;
            state.configStage = 2;
            state.status = NOT_FOUND_ROUTER;
            handler.post(() -> ((IExtMultiModeActivatorListener) listener).onActivatorStatePauseCallback(state));
            return;
        }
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
        waiting.remove(uuid);
        waitingListeners.remove(uuid);
        Runnable join = pending.remove(uuid);
        if (join != null) handler.removeCallbacks(join);
    }

    /** Goes on with a device that waits for Wi-Fi, with the Wi-Fi given; false when none waits. */
    public boolean resumeActivator(ResumeActivatorBean resume) {
        MultiModeActivatorBean bean = waiting.remove(resume.uuid);
        IMultiModeActivatorListener listener = waitingListeners.remove(resume.uuid);
        if (bean == null || listener == null) return false;
        if (resume.ssid != null) {
            bean.ssid = resume.ssid;
            bean.pwd = resume.password;
        }
        startActivator(bean, listener);
        return true;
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
        List<ScanResult> results = wifi == null ? null : wifi.getScanResults();
        if (results != null) for (ScanResult result : results) list.add(new WiFiInfo(result.SSID, result.level, result.capabilities));
        return list;
    }
}
