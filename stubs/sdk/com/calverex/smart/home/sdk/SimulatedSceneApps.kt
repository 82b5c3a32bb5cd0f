// Stand-in for the vendor cloud's AI mini-app list: the apps kept per home, answered page by page.
package com.calverex.smart.home.sdk

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.scene.home.tab.app.bean.AppChatItem
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListRsp
import java.util.concurrent.ConcurrentHashMap

object SimulatedSceneApps {
    const val API_APP_LIST = "m.life.ai.vision.miniapp.list"

    @JvmField
    val apps = ConcurrentHashMap<Long, MutableList<AppChatItem>>()

    /** Adds a finished app to the home. */
    @JvmStatic
    fun add(homeId: Long, name: String): AppChatItem =
        AppChatItem(appChatId = "app${apps.values.sumOf { it.size } + 1}", miniappName = name, appState = 1, homeId = homeId)
            .also { apps.getOrPut(homeId) { mutableListOf() }.add(it) }

    @JvmStatic
    fun appList(params: ApiParams): Any {
        val req = params.postData["params"] as SceneAppListReq
        val all = apps[req.homeId].orEmpty()
        return SceneAppListRsp(total = all.size, list = all.drop((req.pageNo - 1) * req.pageSize).take(req.pageSize))
    }
}
