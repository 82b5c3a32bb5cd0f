/*
 * Defines the script interface, whose implementations run RN methods, TTT methods and eval
 * scripts, each reporting a ResultBean through a callback. The split-callback overload wraps the
 * single-callback RN call and routes each result to success or failure, then to completion.
 */
package com.zenlanex.smart.gzlminiapp.script.api

/**
 * 脚本交互接口。
 */
interface ThingScriptInterface {
    /**
     * 接口缓存键。
     */
    val interfaceId: String

    /**
     * 调用 RN 方法。
     */
    fun invokeRNMethod(options: InvokeRNMethodOptions, callback: ThingScriptResultCallback<ResultBean<Map<String, Any?>>>)

    /**
     * 调用 RN 方法，并按 success/failure 拆分回调。
     */
    fun invokeRNMethod(
        options: InvokeRNMethodOptions,
        success: ThingScriptResultCallback<Any?>?,
        failure: ThingScriptResultCallback<Map<String, Any?>>?,
        completion: ThingScriptResultCallback<ResultBean<Map<String, Any?>>>?,
    ) {
        // Only errorCode 0 counts as success; null data passes to success as null.
        invokeRNMethod(options) { result ->
            if (result.errorCode == 0) {
                // 仅含 "raw" 一项时直接回传该值
                success?.onResult(
                    if (result.data?.size == 1 && result.data.containsKey("raw")) result.data["raw"] else result.data,
                )
            } else {
                // Failure receives a new map of code and message instead of the ResultBean.
                failure?.onResult(
                    mapOf(
                        "code" to result.errorCode,
                        "message" to result.errorMsg,
                    ),
                )
            }
            // Completion runs after either branch with the unchanged result, and each null
            // callback is skipped.
            completion?.onResult(result)
        }
    }

    /**
     * 调用 TTT 方法。
     */
    fun invokeTTTMethod(
        options: InvokeTTTMethodOptions,
        callback: ThingScriptResultCallback<ResultBean<Map<String, Any?>>>,
    )

    /**
     * 发送 eval 脚本。
     */
    fun evalScript(options: EvalScriptOptions, callback: ThingScriptResultCallback<ResultBean<Map<String, Any?>>>)
}
