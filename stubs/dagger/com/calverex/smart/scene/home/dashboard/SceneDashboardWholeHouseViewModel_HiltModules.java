// Stand-in for a vendor view model's generated Hilt key module.
package com.calverex.smart.scene.home.dashboard;

public final class SceneDashboardWholeHouseViewModel_HiltModules {
    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }
    }
}
