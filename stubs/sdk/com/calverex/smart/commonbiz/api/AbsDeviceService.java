// Stand-in for the vendor SDK's device service contract.
package com.calverex.smart.commonbiz.api;

import com.calverex.smart.api.service.MicroService;

public abstract class AbsDeviceService extends MicroService {
    public abstract void onDeviceRemoved(String devId);
}
