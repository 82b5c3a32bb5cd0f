/*
 * Builds SceneAppViewModel objects from four providers: the scene-app list loader, the
 * app-template list loader, the delete use case and the SceneAppCacheStore. The private
 * constructor only keeps the providers, so nothing is resolved when create() wraps them.
 * Resolution happens in get(), which hands the four values to newInstance(), and newInstance()
 * performs the plain constructor call.
 */
package com.calverex.smart.scene.home.tab.app;

import com.calverex.smart.scene.home.tab.app.cache.SceneAppCacheStore;
import com.calverex.smart.scene.home.tab.app.usecase.DeleteSceneAppUseCase;
import com.calverex.smart.scene.home.tab.app.usecase.LoadAppTemplateListUseCase;
import com.calverex.smart.scene.home.tab.app.usecase.LoadSceneAppListUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SceneAppViewModel_Factory implements Factory<SceneAppViewModel> {
    private final Provider<LoadSceneAppListUseCase> loadSceneAppListUseCaseProvider;

    private final Provider<LoadAppTemplateListUseCase> loadAppTemplateListUseCaseProvider;

    private final Provider<DeleteSceneAppUseCase> deleteSceneAppUseCaseProvider;

    /**
     * Supplies the cache store handed to each view model. Whether two view models share one store
     * depends on how this provider is bound, not on this factory.
     */
    private final Provider<SceneAppCacheStore> cacheStoreProvider;

    private SceneAppViewModel_Factory(Provider<LoadSceneAppListUseCase> loadSceneAppListUseCaseProvider,
                                     Provider<LoadAppTemplateListUseCase> loadAppTemplateListUseCaseProvider,
                                     Provider<DeleteSceneAppUseCase> deleteSceneAppUseCaseProvider,
                                     Provider<SceneAppCacheStore> cacheStoreProvider) {
        this.loadSceneAppListUseCaseProvider = loadSceneAppListUseCaseProvider;
        this.loadAppTemplateListUseCaseProvider = loadAppTemplateListUseCaseProvider;
        this.deleteSceneAppUseCaseProvider = deleteSceneAppUseCaseProvider;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    /**
     * Resolves every provider on each call, in constructor argument order. Each view model
     * therefore gets whatever the providers return at that moment, whether that is a shared
     * instance or a new one.
     */
    @Override
    public SceneAppViewModel get() {
        return newInstance(loadSceneAppListUseCaseProvider.get(), loadAppTemplateListUseCaseProvider.get(), deleteSceneAppUseCaseProvider.get(), cacheStoreProvider.get());
    }

    public static SceneAppViewModel_Factory create(
            Provider<LoadSceneAppListUseCase> loadSceneAppListUseCaseProvider,
            Provider<LoadAppTemplateListUseCase> loadAppTemplateListUseCaseProvider,
            Provider<DeleteSceneAppUseCase> deleteSceneAppUseCaseProvider,
            Provider<SceneAppCacheStore> cacheStoreProvider) {
        return new SceneAppViewModel_Factory(loadSceneAppListUseCaseProvider, loadAppTemplateListUseCaseProvider, deleteSceneAppUseCaseProvider, cacheStoreProvider);
    }

    /**
     * Calls the constructor directly with already-resolved arguments. Callers that already hold
     * the four objects can use it and skip the providers.
     */
    public static SceneAppViewModel newInstance(LoadSceneAppListUseCase loadSceneAppListUseCase, LoadAppTemplateListUseCase loadAppTemplateListUseCase, DeleteSceneAppUseCase deleteSceneAppUseCase, SceneAppCacheStore cacheStore) {
        return new SceneAppViewModel(loadSceneAppListUseCase, loadAppTemplateListUseCase, deleteSceneAppUseCase, cacheStore);
    }
}
