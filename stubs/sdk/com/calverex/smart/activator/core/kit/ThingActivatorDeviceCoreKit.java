// Stand-in for the vendor activator kit's entry: the activator and the BLE manager.
package com.calverex.smart.activator.core.kit;

import com.calverex.sdk.os.ThingOSActivator;
import com.calverex.smart.android.ble.api.WiFiInfo;
import com.calverex.smart.android.ble.bean.QueryWifiSetting;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.MultiModeActivator;
import java.util.List;

public final class ThingActivatorDeviceCoreKit {
    public static final class BleManager {
        public void queryWifiListForDeviceScan(QueryWifiSetting setting, IThingResultCallback<List<WiFiInfo>> callback) {
            callback.onSuccess(MultiModeActivator.phoneWifiList());
        }
    }

    private static final BleManager BLE_MANAGER = new BleManager();

    public static ThingOSActivator getActivator() {
        return ThingOSActivator.activator();
    }

    public static BleManager getBleManager() {
        return BLE_MANAGER;
    }
}
