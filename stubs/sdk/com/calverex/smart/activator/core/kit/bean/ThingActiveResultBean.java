// Stand-in for the vendor activator kit's activated device.
package com.calverex.smart.activator.core.kit.bean;

import com.calverex.smart.sdk.bean.DeviceBean;

public class ThingActiveResultBean {
    public final DeviceBean deviceBean;
    public final String uniqueId;

    public ThingActiveResultBean(DeviceBean deviceBean, String uniqueId) {
        this.deviceBean = deviceBean;
        this.uniqueId = uniqueId;
    }
}
