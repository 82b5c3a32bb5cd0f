// Stand-in for a vendor view model's generated Hilt key module.
package com.calverex.smart.scene.construct.detail;

public final class NormalSceneDetailViewModel_HiltModules {
    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }
    }
}
