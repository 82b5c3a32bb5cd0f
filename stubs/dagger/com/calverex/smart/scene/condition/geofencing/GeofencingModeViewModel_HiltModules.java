// Stand-in for a vendor view model's generated Hilt key module.
package com.calverex.smart.scene.condition.geofencing;

public final class GeofencingModeViewModel_HiltModules {
    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }
    }
}
