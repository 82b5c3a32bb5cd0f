/*
 * Builds LoadSceneAppListUseCase from a SceneAppRepository and a CoroutineDispatcher, each drawn
 * from a provider when get() is called. create() stores the providers without resolving them, and
 * newInstance() makes the plain constructor call. Because the dispatcher is requested by type
 * only, its binding determines which dispatcher the use case gets.
 */
package com.calverex.smart.scene.home.tab.app.usecase;

import com.calverex.smart.scene.home.tab.app.repository.SceneAppRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoadSceneAppListUseCase_Factory implements Factory<LoadSceneAppListUseCase> {
    private final Provider<SceneAppRepository> repositoryProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private LoadSceneAppListUseCase_Factory(Provider<SceneAppRepository> repositoryProvider,
                                           Provider<CoroutineDispatcher> dispatcherProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public LoadSceneAppListUseCase get() {
        // Resolves the repository first and the dispatcher second, in constructor parameter order,
        // on each request.
        return newInstance(repositoryProvider.get(), dispatcherProvider.get());
    }

    public static LoadSceneAppListUseCase_Factory create(
            Provider<SceneAppRepository> repositoryProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        return new LoadSceneAppListUseCase_Factory(repositoryProvider, dispatcherProvider);
    }

    public static LoadSceneAppListUseCase newInstance(SceneAppRepository repository,
                                                      CoroutineDispatcher dispatcher) {
        return new LoadSceneAppListUseCase(repository, dispatcher);
    }
}
