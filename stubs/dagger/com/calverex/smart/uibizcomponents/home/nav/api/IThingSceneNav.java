// Stand-in for the vendor UI components' scene navigation bar: the home name and its style.
package com.calverex.smart.uibizcomponents.home.nav.api;

import android.view.View;

public interface IThingSceneNav {
    void setHomeName(String name);

    View obtainHomeNameView();

    FeatureBean obtainFeatureBean();

    class FeatureBean {
        private final int backgroundColor;
        private final Integer skinSwitch;

        public FeatureBean(int backgroundColor, Integer skinSwitch) {
            this.backgroundColor = backgroundColor;
            this.skinSwitch = skinSwitch;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public Integer getSkinSwitch() {
            return skinSwitch;
        }
    }
}
