/*
 * Builds LoadAppTemplateListUseCase from a SceneAppRepository and a CoroutineDispatcher, resolving
 * both providers only inside get(). create() just wraps the providers, and newInstance() lets a
 * caller that already holds both objects call the constructor directly. No qualifier is shown on
 * the dispatcher, so its binding alone determines the dispatcher passed in.
 */
package com.calverex.smart.scene.home.tab.app.usecase;

import com.calverex.smart.scene.home.tab.app.repository.SceneAppRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoadAppTemplateListUseCase_Factory implements Factory<LoadAppTemplateListUseCase> {
    private final Provider<SceneAppRepository> repositoryProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private LoadAppTemplateListUseCase_Factory(Provider<SceneAppRepository> repositoryProvider,
                                              Provider<CoroutineDispatcher> dispatcherProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public LoadAppTemplateListUseCase get() {
        // Each call resolves the providers afresh, so repeated calls yield separate use case
        // objects built from whatever the providers return.
        return newInstance(repositoryProvider.get(), dispatcherProvider.get());
    }

    public static LoadAppTemplateListUseCase_Factory create(
            Provider<SceneAppRepository> repositoryProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        return new LoadAppTemplateListUseCase_Factory(repositoryProvider, dispatcherProvider);
    }

    public static LoadAppTemplateListUseCase newInstance(SceneAppRepository repository,
                                                         CoroutineDispatcher dispatcher) {
        return new LoadAppTemplateListUseCase(repository, dispatcher);
    }
}
