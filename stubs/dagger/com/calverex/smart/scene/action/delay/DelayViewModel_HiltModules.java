// Stand-in for a vendor view model's generated Hilt key module.
package com.calverex.smart.scene.action.delay;

public final class DelayViewModel_HiltModules {
    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }
    }
}
