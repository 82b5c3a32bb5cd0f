// Stand-in for the vendor SDK's BLE manager: the local BLE link state and the bond state of a device.
package com.calverex.smart.android.ble;

import com.calverex.smart.android.ble.api.BluetoothBondStateBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public interface IThingBleManager {
    boolean isBleLocalOnline(String devId);

    void getBluetoothState(String devId, IThingResultCallback<BluetoothBondStateBean> callback);
}
