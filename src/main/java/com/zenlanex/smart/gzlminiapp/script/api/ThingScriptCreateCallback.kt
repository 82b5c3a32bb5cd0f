package com.zenlanex.smart.gzlminiapp.script.api

/**
 * 创建脚本交互接口的异步结果回调。
 */
interface ThingScriptCreateCallback {
    /**
     * 脚本交互接口创建成功。
     */
    fun onSuccess(scriptInterface: ThingScriptInterface, source: ThingScriptInterfaceSource)

    /**
     * 脚本交互接口创建失败。
     */
    fun onFailure(error: Throwable)
}
