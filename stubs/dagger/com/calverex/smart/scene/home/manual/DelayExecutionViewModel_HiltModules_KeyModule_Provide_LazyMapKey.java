// Stand-in for a vendor view model's generated class key.
package com.calverex.smart.scene.home.manual;

public final class DelayExecutionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.calverex.smart.scene.home.manual.DelayExecutionViewModel";
}
