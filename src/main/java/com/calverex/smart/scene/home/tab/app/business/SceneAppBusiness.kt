/*
 * Makes three asynchronous calls for a home: list its apps, list its templates, and delete an app.
 * Each method builds ApiParams with its API name and version "1.0", marks the call as needing a
 * session, and passes it to an inherited request helper. Results come back only through the
 * ResultListener. The methods share no state, so they can be called in any order.
 */
package com.calverex.smart.scene.home.tab.app.business

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.scene.home.tab.app.bean.SceneAppDeleteReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppListRsp
import com.calverex.smart.scene.home.tab.app.bean.SceneAppTemplateListReq
import com.calverex.smart.scene.home.tab.app.bean.SceneAppTemplateListRsp

class SceneAppBusiness : Business() {

    companion object {
        private const val API_APP_LIST = "m.life.ai.vision.miniapp.list"
        private const val API_TEMPLATE_LIST = "m.life.ai.vision.template.list"
        private const val API_CHAT_DELETE = "m.life.ai.vision.chat.delete"
    }

    fun getSceneAppList(req: SceneAppListReq, listener: ResultListener<SceneAppListRsp>) {
        val params = ApiParams(API_APP_LIST, "1.0")
        params.setSessionRequire(true)
        // The request bean goes in as one value under the key "params", not as separate top-level
        // fields.
        params.putPostData("params", req)
        asyncRequest(params, SceneAppListRsp::class.java, listener)
    }

    fun getTemplateList(req: SceneAppTemplateListReq, listener: ResultListener<SceneAppTemplateListRsp>) {
        val params = ApiParams(API_TEMPLATE_LIST, "1.0")
        params.setSessionRequire(true)
        params.putPostData("params", req)
        asyncRequest(params, SceneAppTemplateListRsp::class.java, listener)
    }

    fun deleteApp(req: SceneAppDeleteReq, listener: ResultListener<Boolean>) {
        val params = ApiParams(API_CHAT_DELETE, "1.0")
        params.setSessionRequire(true)
        params.putPostData("params", req)
        // This uses the Boolean helper, so no response class is passed.
        asyncRequestBoolean(params, listener)
    }
}
