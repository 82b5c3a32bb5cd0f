// Stand-in for a vendor view model's generated class key.
package com.calverex.smart.scene.home.sort;

public final class SceneSortViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.calverex.smart.scene.home.sort.SceneSortViewModel";
}
