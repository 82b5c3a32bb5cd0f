// Stand-in for the vendor SDK's bluetooth plugin: bond state and bond removal.
package com.calverex.smart.interior.api;

import com.calverex.smart.android.ble.api.BluetoothBondStateBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

public interface IThingBlePlugin {
    Operator getThingBleOperator();

    Manager getThingBleManager();

    interface Operator {
        int getBondState(String mac);

        void removeBond(String mac, IResultCallback callback);
    }

    interface Manager {
        void getBluetoothState(String devId, IThingResultCallback<BluetoothBondStateBean> callback);
    }
}
