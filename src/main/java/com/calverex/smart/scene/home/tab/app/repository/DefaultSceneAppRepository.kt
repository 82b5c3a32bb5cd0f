/*
 * Implements SceneAppRepository by passing each request unchanged to the injected
 * ISceneAppDataSource. It adds no caching, mapping or error handling, so null results and
 * exceptions from the data source reach the caller as they are.
 */
package com.calverex.smart.scene.home.tab.app.repository

import com.calverex.smart.scene.home.tab.app.bean.SceneAppDeleteReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListRsp
import com.calverex.smart.scene.home.tab.app.bean.SceneAppTemplateListReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppTemplateListRsp
import com.calverex.smart.scene.home.tab.app.source.ISceneAppDataSource

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultSceneAppRepository @Inject constructor(
    private val dataSource: ISceneAppDataSource
) : SceneAppRepository {
    override suspend fun loadList(req: SceneAppListReq): SceneAppListRsp? {
        return dataSource.loadList(req)
    }

    override suspend fun loadTemplateList(req: SceneAppTemplateListReq): SceneAppTemplateListRsp? {
        return dataSource.loadTemplateList(req)
    }

    /**
     * The result is whatever the data source reports; with SceneAppDataSource a failed request
     * arrives as an exception rather than as false.
     */
    override suspend fun deleteApp(req: SceneAppDeleteReq): Boolean {
        return dataSource.deleteApp(req)
    }
}
