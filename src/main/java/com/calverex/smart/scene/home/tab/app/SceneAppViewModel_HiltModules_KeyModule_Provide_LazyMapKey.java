/*
 * Holds the class name used as the lazy map key for KeyModule's flag entry.
 */
package com.calverex.smart.scene.home.tab.app;

public final class SceneAppViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "com.calverex.smart.scene.home.tab.app.SceneAppViewModel";

    static SceneAppViewModel keepFieldType;
}
