// Stand-in for the vendor family bundle's service: the current home, switching it, its detail.
package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

public abstract class AbsFamilyService extends MicroService {
    public abstract long getCurrentHomeId();

    public abstract void shiftCurrentFamily(long homeId, String name);

    public abstract void getHomeDetail(IThingHomeResultCallback callback, boolean fromCache);

    public abstract int getCurrentHomeType(long homeId);

    public abstract void registerFamilyShiftObserver(OnFamilyChangeObserver observer);

    public abstract void unRegisterFamilyShiftObserver(OnFamilyChangeObserver observer);

    public abstract void registerFirstResultObserver(GetHomeDetailFirstResultObserver observer);

    public abstract void unregisterFirstResultObserver(GetHomeDetailFirstResultObserver observer);
}
