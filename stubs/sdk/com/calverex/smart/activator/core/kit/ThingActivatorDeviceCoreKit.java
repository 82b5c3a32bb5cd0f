// Stand-in for the vendor activator kit's entry: the activator, the BLE manager and the simulated home's devices.
package com.calverex.smart.activator.core.kit;

import com.calverex.sdk.os.ThingOSActivator;
import com.calverex.smart.android.ble.api.WiFiInfo;
import com.calverex.smart.android.ble.bean.QueryWifiSetting;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.api.MultiModeActivator;
import java.util.List;

public final class ThingActivatorDeviceCoreKit {
    public static final class BleManager {
        public void queryWifiListForDeviceScan(QueryWifiSetting setting, IThingResultCallback<List<WiFiInfo>> callback) {
            callback.onSuccess(MultiModeActivator.phoneWifiList());
        }
    }

    public static final class Data {
        public DeviceBean getDev(String devId) {
            return devId == null ? null : ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        }
    }

    /** A mesh network client; none connects here. */
    public static final class MeshClient {
        public void stopClient() {
        }
    }

    private static final MeshClient MESH_CLIENT = new MeshClient();

    public static MeshClient getSigMeshClient() {
        return MESH_CLIENT;
    }

    public static MeshClient getBlueMeshClient() {
        return MESH_CLIENT;
    }

    public static final ThingActivatorDeviceCoreKit INSTANCE = new ThingActivatorDeviceCoreKit();
    private static final BleManager BLE_MANAGER = new BleManager();
    private static final Data DATA = new Data();

    public static Data getDataInstance() {
        return DATA;
    }

    public static IThingDevice newDeviceInstance(String devId) {
        return ThingHomeSdk.newDeviceInstance(devId);
    }

    public static ThingOSActivator getActivator() {
        return ThingOSActivator.activator();
    }

    public static BleManager getBleManager() {
        return BLE_MANAGER;
    }
}
