// Stand-in for the vendor SDK's device list cache: the device beans by id.
package com.calverex.smart.interior.api;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface IThingDevListCacheManager {
    DeviceBean getDev(String devId);
}
