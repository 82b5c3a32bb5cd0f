/*
 * Holds the class name used as the lazy map key for BindsModule's view model entry.
 */
package com.calverex.smart.scene.home.tab.app;

public final class SceneAppViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "com.calverex.smart.scene.home.tab.app.SceneAppViewModel";

    static SceneAppViewModel keepFieldType;
}
