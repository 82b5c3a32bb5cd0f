// Stand-in for a vendor view model's generated Hilt key module.
package com.calverex.smart.scene.condition.timer;

public final class TimerViewModel_HiltModules {
    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }
    }
}
