// Stand-in for the vendor family bundle's service: hands on to the app's family service (the current home) and the cloud stand-in.
// It also serves the family toolbar service: the cloud stand-in's home manager and the account's homes.
package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.SimulatedCloud;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

public class CurrentFamilyService extends AbsFamilyService implements IFamilyToolBarService {
    /** The type the cloud gives a home: plain homes here, none a lighting space (2). */
    public static final int HOME_TYPE_PLAIN = 0;
    private final java.util.List<OnFamilyChangeObserver> observers = new java.util.concurrent.CopyOnWriteArrayList<>();

    private AbsBizBundleFamilyService bundle() {
        return MicroContext.findServiceByInterface(AbsBizBundleFamilyService.class.getName());
    }

    @Override
    public long getCurrentHomeId() {
        AbsBizBundleFamilyService bundle = bundle();
        return bundle == null ? 0 : bundle.getCurrentHomeId();
    }

    @Override
    public void shiftCurrentFamily(long homeId, String name) {
        AbsBizBundleFamilyService bundle = bundle();
        if (bundle != null) bundle.shiftCurrentFamily(homeId, name);
        for (OnFamilyChangeObserver observer : observers) observer.onFamilyShift(homeId, name);
    }

    @Override
    public void getHomeDetail(IThingHomeResultCallback callback, boolean fromCache) {
        ThingHomeSdk.newHomeInstance(getCurrentHomeId()).getHomeDetail(callback);
    }

    @Override
    public int getCurrentHomeType(long homeId) {
        return HOME_TYPE_PLAIN;
    }

    @Override
    public void registerFamilyShiftObserver(OnFamilyChangeObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    @Override
    public void unRegisterFamilyShiftObserver(OnFamilyChangeObserver observer) {
        observers.remove(observer);
    }

    /** The observer gets the current home's detail as the cloud answers it. */
    @Override
    public void registerFirstResultObserver(GetHomeDetailFirstResultObserver observer) {
        getHomeDetail(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(com.calverex.smart.home.sdk.bean.HomeBean bean) {
                if (bean != null) observer.onResult(bean, false);
            }

            @Override
            public void onError(String code, String error) {
            }
        }, false);
    }

    @Override
    public void unregisterFirstResultObserver(GetHomeDetailFirstResultObserver observer) {
    }

    /** The toolbar shows the user's avatar, as it does without this service. */
    @Override
    public boolean isToolbarShowFamilyName() {
        return false;
    }

    /** The flag never changes, so there is nothing to tell the observers. */
    @Override
    public void registerFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver observer) {
    }

    @Override
    public void unRegisterFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver observer) {
    }

    /** The home picker is the family bundle's own screen, which is not in the build. */
    @Override
    public void showFamilyList(android.app.Activity activity, android.view.View anchor) {
    }

    @Override
    public HomeProxy getHomeProxy() {
        return ThingHomeSdk::getHomeManagerInstance;
    }

    @Override
    public java.util.List<com.calverex.smart.home.sdk.bean.HomeBean> getCurrentHomeBeanList() {
        java.util.List<com.calverex.smart.home.sdk.bean.HomeBean> homes = SimulatedCloud.homesOfUser();
        return homes == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(homes);
    }
}
