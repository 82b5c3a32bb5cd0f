/*
 * Obtains a SceneAppRepository from a SceneAppModule, feeding it the data source that a provider
 * supplies. get() first resolves the data source, then passes it to the module's
 * provideSceneAppRepository(). The static helper rejects a null result through
 * Preconditions.checkNotNullFromProvides. create() only stores the module and the provider, so the
 * data source is not resolved until the repository is requested.
 */
package com.calverex.smart.scene.home.tab.app.module;

import com.calverex.smart.scene.home.tab.app.repository.SceneAppRepository;
import com.calverex.smart.scene.home.tab.app.source.ISceneAppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SceneAppModule_ProvideSceneAppRepositoryFactory implements Factory<SceneAppRepository> {
    private final SceneAppModule module;

    private final Provider<ISceneAppDataSource> dataSourceProvider;

    private SceneAppModule_ProvideSceneAppRepositoryFactory(SceneAppModule module,
                                                           Provider<ISceneAppDataSource> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public SceneAppRepository get() {
        // The data source is resolved again on every call. Whether successive repositories share
        // one source therefore depends on how its provider is bound.
        return provideSceneAppRepository(module, dataSourceProvider.get());
    }

    public static SceneAppModule_ProvideSceneAppRepositoryFactory create(SceneAppModule module,
                                                                         Provider<ISceneAppDataSource> dataSourceProvider) {
        return new SceneAppModule_ProvideSceneAppRepositoryFactory(module, dataSourceProvider);
    }

    public static SceneAppRepository provideSceneAppRepository(SceneAppModule instance,
                                                               ISceneAppDataSource dataSource) {
        return Preconditions.checkNotNullFromProvides(instance.provideSceneAppRepository(dataSource));
    }
}
