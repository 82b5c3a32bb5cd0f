// Stand-in for a vendor view model's generated class key.
package com.calverex.smart.scene.home.dashboard;

public final class SceneDashboardWholeHouseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.calverex.smart.scene.home.dashboard.SceneDashboardWholeHouseViewModel";
}
