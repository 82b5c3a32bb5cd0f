// Stand-in for the vendor SDK's device plugin: gives the MQTT channel and the device list cache.
package com.calverex.smart.interior.api;

import com.calverex.smart.android.mqtt.IThingMqttChannel;

public interface IThingDevicePlugin {
    IThingMqttChannel getMqttChannelInstance();

    com.calverex.smart.sdk.api.IThingDeviceListManager getThingSmartDeviceInstance();
    IThingDevListCacheManager getDevListCacheManager();
}
