// Stand-in for the vendor family module's toolbar observer: told whether the toolbar shows the home name.
package com.calverex.smart.commonbiz.api.family;

public interface OnFamilyUpdateToolBarObserver {
    void onUpdate(boolean showFamilyName);
}
