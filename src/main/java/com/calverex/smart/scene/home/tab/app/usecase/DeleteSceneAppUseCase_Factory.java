/*
 * Builds DeleteSceneAppUseCase from a SceneAppRepository and a CoroutineDispatcher, each taken
 * from its own provider when get() runs. create() only stores the two providers, and newInstance()
 * is the direct constructor call. The dispatcher is requested by type alone, so the
 * CoroutineDispatcher binding decides which dispatcher the use case receives.
 */
package com.calverex.smart.scene.home.tab.app.usecase;

import com.calverex.smart.scene.home.tab.app.repository.SceneAppRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DeleteSceneAppUseCase_Factory implements Factory<DeleteSceneAppUseCase> {
    private final Provider<SceneAppRepository> repositoryProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private DeleteSceneAppUseCase_Factory(Provider<SceneAppRepository> repositoryProvider,
                                         Provider<CoroutineDispatcher> dispatcherProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public DeleteSceneAppUseCase get() {
        // Resolves the repository before the dispatcher, which matches the order of the
        // constructor parameters.
        return newInstance(repositoryProvider.get(), dispatcherProvider.get());
    }

    public static DeleteSceneAppUseCase_Factory create(
            Provider<SceneAppRepository> repositoryProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        return new DeleteSceneAppUseCase_Factory(repositoryProvider, dispatcherProvider);
    }

    public static DeleteSceneAppUseCase newInstance(SceneAppRepository repository,
                                                    CoroutineDispatcher dispatcher) {
        return new DeleteSceneAppUseCase(repository, dispatcher);
    }
}
