// Stand-in for the vendor activator kit's plug-and-play listener.
package com.calverex.smart.activator.core.kit.listener;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface IThingPlugPlayListener {
    void onPlugPlayDeviceReceived(DeviceBean deviceBean, int code, String msg, Object configError);
}
