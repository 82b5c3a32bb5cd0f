// Stand-in for a vendor view model's generated class key.
package com.calverex.smart.scene.home.tab;

public final class SceneHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.calverex.smart.scene.home.tab.SceneHomeViewModel";
}
