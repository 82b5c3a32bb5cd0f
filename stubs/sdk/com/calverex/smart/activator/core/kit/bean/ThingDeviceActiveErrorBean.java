// Stand-in for the vendor activator kit's activation failure.
package com.calverex.smart.activator.core.kit.bean;

import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;

public class ThingDeviceActiveErrorBean {
    public final String errCode;
    public final String errMsg;
    public final ThingDeviceActiveModeEnum mode;
    public final String uniqueId;
    public final boolean canRetry;

    public ThingDeviceActiveErrorBean(String errCode, String errMsg, ThingDeviceActiveModeEnum mode, String uniqueId, boolean canRetry) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.mode = mode;
        this.uniqueId = uniqueId;
        this.canRetry = canRetry;
    }
}
