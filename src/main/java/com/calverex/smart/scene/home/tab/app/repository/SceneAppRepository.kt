/*
 * Suspend operations that scene app callers use to load the app list, load a template list page
 * and delete an app. Load results may be null, and deletion reports its outcome as a Boolean.
 */
package com.calverex.smart.scene.home.tab.app.repository

import com.calverex.smart.scene.home.tab.app.bean.SceneAppDeleteReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListRsp
import com.calverex.smart.scene.home.tab.app.bean.SceneAppTemplateListReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppTemplateListRsp

interface SceneAppRepository {
    suspend fun loadList(req: SceneAppListReq): SceneAppListRsp?
    suspend fun loadTemplateList(req: SceneAppTemplateListReq): SceneAppTemplateListRsp?
    suspend fun deleteApp(req: SceneAppDeleteReq): Boolean
}
