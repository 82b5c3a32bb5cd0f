// Stand-in for the vendor family module's toolbar service: whether and how the home name shows in a toolbar.
package com.calverex.smart.commonbiz.api.family;

import android.app.Activity;
import android.view.View;

public interface IFamilyToolBarService {
    boolean isToolbarShowFamilyName();

    void registerFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver observer);

    void unRegisterFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver observer);

    void showFamilyList(Activity activity, View anchor);

    /** The home SDK's entry to the homes. */
    interface HomeProxy {
        com.calverex.smart.home.sdk.SimulatedCloud.HomeManager getHomeManager();
    }

    HomeProxy getHomeProxy();

    java.util.List<com.calverex.smart.home.sdk.bean.HomeBean> getCurrentHomeBeanList();

    void shiftCurrentFamily(long homeId, String homeName);
}
