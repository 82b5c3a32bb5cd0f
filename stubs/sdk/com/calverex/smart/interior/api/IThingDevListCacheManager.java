// Stand-in for the vendor SDK's device list cache: the device beans by id, and a gateway's sub-devices.
package com.calverex.smart.interior.api;

import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.List;

public interface IThingDevListCacheManager {
    DeviceBean getDev(String devId);

    List<DeviceBean> getSubDevList(String gatewayId);
}
