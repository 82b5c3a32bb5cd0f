// Stand-in for the vendor SDK's device plugin: gives the MQTT channel and the sub-device cache.
package com.calverex.smart.interior.api;

import com.calverex.smart.android.mqtt.IThingMqttChannel;
import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.List;

public interface IThingDevicePlugin {
    IThingMqttChannel getMqttChannelInstance();

    /** The cache of gateway sub-devices. */
    IDevListCacheManager getDevListCacheManager();

    interface IDevListCacheManager {
        List<DeviceBean> getSubDevList(String gatewayId);
    }
}
