// Stand-in for a vendor view model's generated Hilt key module.
package com.calverex.smart.scene.record.exception;

public final class ExceptionDetailViewModel_HiltModules {
    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }
    }
}
