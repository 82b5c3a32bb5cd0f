// Stand-in for the vendor SDK's device and BLE plugins: the simulated cloud's devices; it has no MQTT channel.
package com.calverex.smart.home.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.ble.api.BluetoothBondStateBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.android.mqtt.IThingMqttChannel;
import com.calverex.smart.interior.api.IThingBlePlugin;
import com.calverex.smart.interior.api.IThingDevListCacheManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDeviceListManager;
import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.ArrayList;
import java.util.List;

public final class SimulatedDevicePlugin implements IThingDevicePlugin, IThingDevListCacheManager, IThingBlePlugin, IThingBleManager,
    IThingBlePlugin.Operator, IThingDeviceListManager {
    public static final SimulatedDevicePlugin INSTANCE = new SimulatedDevicePlugin();

    @Override
    public IThingMqttChannel getMqttChannelInstance() {
        return null;
    }

    @Override
    public IThingDevListCacheManager getDevListCacheManager() {
        return this;
    }

    @Override
    public DeviceBean getDev(String devId) {
        return SimulatedCloud.devices.get(devId);
    }

    @Override
    public IThingBleManager getThingBleManager() {
        return this;
    }

    /** A Bluetooth device that is online is reached over its local BLE link. */
    @Override
    public boolean isBleLocalOnline(String devId) {
        DeviceBean device = getDev(devId);
        return device != null && device.isBluetooth() && Boolean.TRUE.equals(device.getIsOnline());
    }

    /** The other devices that reach the cloud through the gateway's node. */
    @Override
    public List<DeviceBean> getSubDevList(String gatewayId) {
        List<DeviceBean> subDevices = new ArrayList<>();
        for (DeviceBean device : SimulatedCloud.devices.values()) {
            if (!gatewayId.equals(device.getDevId()) && gatewayId.equals(device.getCommunicationId())) subDevices.add(device);
        }
        return subDevices;
    }

    /** The Bluetooth address and name of a device that has one. */
    @Override
    public void getBluetoothState(String devId, IThingResultCallback<BluetoothBondStateBean> callback) {
        DeviceBean device = getDev(devId);
        if (device == null || device.getMac() == null) {
            callback.onError("DEVICE_NOT_BLUETOOTH", "No Bluetooth address for " + devId);
            return;
        }
        BluetoothBondStateBean state = new BluetoothBondStateBean();
        state.mac = device.getMac();
        state.bluetoothName = device.getName();
        callback.onSuccess(state);
    }

    @Override
    public Operator getThingBleOperator() {
        return this;
    }

    /** The phone's bond with the device, from its Bluetooth adapter. */
    @Override
    public int getBondState(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? BluetoothDevice.BOND_NONE : adapter.getRemoteDevice(mac).getBondState();
    }

    /** Ends the phone's bond through the platform's hidden removeBond. */
    @Override
    public void removeBond(String mac, IResultCallback callback) {
        try {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
            if (device.getBondState() == BluetoothDevice.BOND_NONE
                || Boolean.TRUE.equals(BluetoothDevice.class.getMethod("removeBond").invoke(device))) {
                callback.onSuccess();
            } else {
                callback.onError("REMOVE_BOND_FAILED", "The bond with " + mac + " was not removed");
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            callback.onError("REMOVE_BOND_FAILED", String.valueOf(e));
        }
    }

    @Override
    public IThingDeviceListManager getThingSmartDeviceInstance() {
        return this;
    }

    /** A device of the home, asked of the cloud. */
    @Override
    public void queryDev(long homeId, String devId, IThingDataCallback<DeviceBean> callback) {
        DeviceBean device = getDev(devId);
        if (device != null && new SimulatedCloud.Data().getHomeDeviceList(homeId).contains(device)) {
            callback.onSuccess(device);
        } else {
            callback.onError("DEVICE_NOT_FOUND", "No device " + devId + " in home " + homeId);
        }
    }
}
