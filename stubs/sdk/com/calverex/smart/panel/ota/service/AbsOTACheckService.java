// Stand-in for the vendor OTA bundle's firmware check service contract.
package com.calverex.smart.panel.ota.service;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.panel.ota.enums.HomeUpgradeStatus;
import com.calverex.smart.sdk.api.IThingDataCallback;

public abstract class AbsOTACheckService extends MicroService {
    public abstract void checkHomeFirmwares(String homeId, IThingDataCallback<HomeUpgradeStatus> callback);
}
