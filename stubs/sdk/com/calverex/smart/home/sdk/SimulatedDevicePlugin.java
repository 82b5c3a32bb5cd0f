// Stand-in for the vendor SDK's device and BLE plugins: the simulated cloud's devices; it has no MQTT channel.
package com.calverex.smart.home.sdk;

import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.mqtt.IThingMqttChannel;
import com.calverex.smart.interior.api.IThingBlePlugin;
import com.calverex.smart.interior.api.IThingDevListCacheManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;

public final class SimulatedDevicePlugin implements IThingDevicePlugin, IThingDevListCacheManager, IThingBlePlugin, IThingBleManager {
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
}
