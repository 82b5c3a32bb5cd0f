/*
 * Registers SceneAppViewModel under the same lazy class key in two maps. KeyModule puts a true
 * flag there, and BindsModule maps the key to the view model typed as ViewModel, so a lookup by
 * that class finds both.
 */
package com.calverex.smart.scene.home.tab.app;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SceneAppViewModel_HiltModules {
    /**
     * The private constructor keeps this outer holder from being instantiated.
     */
    private SceneAppViewModel_HiltModules() {
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(SceneAppViewModel.class)
        public static boolean provide() {
            return true;
        }
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(SceneAppViewModel.class)
        public abstract ViewModel binds(SceneAppViewModel vm);
    }
}
