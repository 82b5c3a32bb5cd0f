/*
 * Implements the API channel with an invoker and a plugin manager for each mini app, both created
 * on first use. Synchronous calls invoke the plugin manager on the caller's thread and wrap the
 * JSON of its result. Asynchronous calls are posted to the invoker's handler, and their success or
 * fail value is serialised to JSON before it reaches the callback along with the callbackId.
 */
package com.zenlanex.smart.gzlminiapp.core.channel

import com.alibaba.fastjson.JSONObject
import com.calverex.android.universal.apimanager.ApiManager
import com.calverex.android.universal.apimanager2.ApiInvoker
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.callback.IApiResultCallback

/** A mini app's universal-API channel: calls run on its invoker's thread through the plugin manager. */
abstract class MiniAppApiChannel2(miniApp: MiniApp, miniappContext: MiniAppContext) :
    BaseMiniAppApiChannel(miniApp, miniappContext) {
    /**
     * The invoker's name carries the mini app id; for example, id abc gives gzl-api-abc.
     */
    private val apiInvoker by lazy { ApiInvoker<Any>("gzl-api-${miniApp.miniAppId}") }
    private val pluginManager by lazy { ApiManager<Any, Any, Any>() }

    override fun getInvoker(): ApiInvoker<*> = apiInvoker

    override fun getApiManager(): ApiManager<*, *, *> = pluginManager

    override fun universalApiSync(module: String, method: String, params: ApiParamSpec?): ApiResultSpec =
        ApiResultSpec(JSONObject.toJSONString(pluginManager.invoke(module, method, params?.json)))

    override fun universalApi(
        module: String,
        method: String,
        params: ApiParamSpec?,
        callbackId: String,
        callback: IApiResultCallback<ApiResultSpec>
    ) {
        apiInvoker.apiHandler.post {
            pluginManager.invoke(miniappContext, module, method, params?.json,
                { callback.onSuccess(ApiResultSpec(JSONObject.toJSONString(it)), callbackId) },
                { callback.onFail(ApiResultSpec(JSONObject.toJSONString(it)), callbackId) })
        }
    }
}
