/*
 * The remote-facing contract that the repository depends on, in place of the concrete
 * callback-based source. Its three suspend operations match SceneAppRepository one to one.
 */
package com.calverex.smart.scene.home.tab.app.source

import com.calverex.smart.scene.home.tab.app.bean.SceneAppDeleteReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListRsp
import com.calverex.smart.scene.home.tab.app.bean.SceneAppTemplateListReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppTemplateListRsp

interface ISceneAppDataSource {
    suspend fun loadList(req: SceneAppListReq): SceneAppListRsp?
    suspend fun loadTemplateList(req: SceneAppTemplateListReq): SceneAppTemplateListRsp?
    suspend fun deleteApp(req: SceneAppDeleteReq): Boolean
}
