/*
 * Supplies KeyModule's flag, boxed as a Boolean, through one shared factory instance. Both get()
 * and the static provide() delegate to KeyModule.provide(), which always returns true.
 */
package com.calverex.smart.scene.home.tab.app;

import dagger.internal.Factory;

public final class SceneAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    public static SceneAppViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return SceneAppViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return SceneAppViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The holder class is initialized the first time create() reads INSTANCE, and the language's
     * class-initialization rules make that initialization thread-safe.
     */
    private static final class InstanceHolder {
        static final SceneAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SceneAppViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
