/*
 * Builds a DefaultSceneAppRepository by resolving the data source provider on each get() and
 * passing the result to the constructor. newInstance() makes the same constructor call for callers
 * that already hold an ISceneAppDataSource. Only the provider is kept, so create() resolves
 * nothing.
 */
package com.calverex.smart.scene.home.tab.app.repository;

import com.calverex.smart.scene.home.tab.app.source.ISceneAppDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DefaultSceneAppRepository_Factory implements Factory<DefaultSceneAppRepository> {
    private final Provider<ISceneAppDataSource> dataSourceProvider;

    private DefaultSceneAppRepository_Factory(Provider<ISceneAppDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public DefaultSceneAppRepository get() {
        return newInstance(dataSourceProvider.get());
    }

    public static DefaultSceneAppRepository_Factory create(
            Provider<ISceneAppDataSource> dataSourceProvider) {
        return new DefaultSceneAppRepository_Factory(dataSourceProvider);
    }

    public static DefaultSceneAppRepository newInstance(ISceneAppDataSource dataSource) {
        return new DefaultSceneAppRepository(dataSource);
    }
}
