// Stand-in for a vendor view model's generated class key.
package com.calverex.smart.scene.home.execute;

public final class ExecuteResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.calverex.smart.scene.home.execute.ExecuteResultViewModel";
}
