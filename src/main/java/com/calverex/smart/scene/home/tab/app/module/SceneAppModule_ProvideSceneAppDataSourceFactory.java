/*
 * Obtains the ISceneAppDataSource from the SceneAppModule instance that this factory holds. Each
 * get() calls the module's provideSceneAppDataSource(). The static helper passes the result
 * through Preconditions.checkNotNullFromProvides, so a null from the module fails right there
 * instead of being injected.
 */
package com.calverex.smart.scene.home.tab.app.module;

import com.calverex.smart.scene.home.tab.app.source.ISceneAppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SceneAppModule_ProvideSceneAppDataSourceFactory implements Factory<ISceneAppDataSource> {
    private final SceneAppModule module;

    private SceneAppModule_ProvideSceneAppDataSourceFactory(SceneAppModule module) {
        this.module = module;
    }

    @Override
    public ISceneAppDataSource get() {
        return provideSceneAppDataSource(module);
    }

    public static SceneAppModule_ProvideSceneAppDataSourceFactory create(SceneAppModule module) {
        return new SceneAppModule_ProvideSceneAppDataSourceFactory(module);
    }

    public static ISceneAppDataSource provideSceneAppDataSource(SceneAppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSceneAppDataSource());
    }
}
