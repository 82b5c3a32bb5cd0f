// Stand-in for the vendor mall bundle's service contract (a shopping service, not rebuilt; none is registered here).
package com.calverex.smart.thingmall.api;

import com.calverex.smart.api.service.MicroService;

public abstract class ThingMallService extends MicroService {
    public abstract boolean isUserCenterShowMall();

    public abstract String getMallUserCenterUrl();

    public abstract String getAppletMallUserCenterLink();
}
