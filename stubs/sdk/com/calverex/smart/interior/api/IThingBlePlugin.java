// Stand-in for the vendor SDK's BLE plugin: gives the BLE manager, and the bond operator.
package com.calverex.smart.interior.api;

import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.sdk.api.IResultCallback;

public interface IThingBlePlugin {
    IThingBleManager getThingBleManager();

    Operator getThingBleOperator();

    interface Operator {
        int getBondState(String mac);

        void removeBond(String mac, IResultCallback callback);
    }
}
