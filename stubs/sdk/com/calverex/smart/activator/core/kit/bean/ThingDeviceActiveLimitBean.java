// Stand-in for the vendor activator kit's activation refused by a limit.
package com.calverex.smart.activator.core.kit.bean;

import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;

public class ThingDeviceActiveLimitBean {
    public final String errCode;
    public final String uniqueId;
    public final ThingDeviceActiveModeEnum mode;
    /** The device that the limit holds back, when the cloud names it. */
    public String id;
    public String name;

    public ThingDeviceActiveLimitBean(String errCode, String uniqueId, ThingDeviceActiveModeEnum mode) {
        this.errCode = errCode;
        this.uniqueId = uniqueId;
        this.mode = mode;
    }
}
