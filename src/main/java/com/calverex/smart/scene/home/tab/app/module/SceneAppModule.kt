/*
 * Dagger module for the scene app data layer. It builds one SceneAppDataSource bound as
 * ISceneAppDataSource and passes that same instance into DefaultSceneAppRepository, which is
 * exposed as SceneAppRepository. Both bindings are singletons within the component that installs
 * the module, so the repository and any other consumer share one data source.
 */
package com.calverex.smart.scene.home.tab.app.module

import com.calverex.smart.scene.home.tab.app.repository.DefaultSceneAppRepository
import com.calverex.smart.scene.home.tab.app.repository.SceneAppRepository
import com.calverex.smart.scene.home.tab.app.source.ISceneAppDataSource
import com.calverex.smart.scene.home.tab.app.source.SceneAppDataSource

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * # 用途
 * 智能场景 App 化数据层的 Dagger 装配模块。
 *
 * # 核心方法
 * - [provideSceneAppDataSource]：提供远程数据源实现。
 * - [provideSceneAppRepository]：提供 repository 实现。
 */
@Module
class SceneAppModule {

    /**
     * # 作用
     * 提供 [ISceneAppDataSource] 的默认实现。
     */
    @Provides
    @Singleton
    fun provideSceneAppDataSource(): ISceneAppDataSource {
        return SceneAppDataSource()
    }

    /**
     * # 作用
     * 提供 [SceneAppRepository] 的默认实现，并注入底层数据源。
     */
    @Provides
    @Singleton
    fun provideSceneAppRepository(dataSource: ISceneAppDataSource): SceneAppRepository {
        return DefaultSceneAppRepository(dataSource)
    }
}
