// Stand-in for the vendor SDK's device list manager.
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface IThingDeviceListManager {
    void queryDev(long homeId, String devId, IThingDataCallback<DeviceBean> callback);
}
