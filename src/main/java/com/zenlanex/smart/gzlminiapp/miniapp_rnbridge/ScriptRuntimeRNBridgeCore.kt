/*
 * Turns a React Native `Callback` parameter of a bridged native API into a callback that both
 * calls the matching JS function and reports the result to the native side.
 * `buildCallbackParameter` chooses success or failure reporting from where the parameter falls
 * among the API's callback parameters. When the mini app has a JS worker thread, the JS call and
 * the report both run on that thread; otherwise only the report runs, on the invoking thread. The
 * private helpers turn RN callback arguments into a JSON string; a missing or null result means
 * nothing is reported.
 */
package com.zenlanex.smart.gzlminiapp.miniapp_rnbridge

import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback2
import com.zenlanex.smart.gzlminiapp.core.api.js_engine.JSHelper
import com.zenlanex.smart.gzlminiapp.core.api.utils.GZLLog
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import java.util.ArrayList

/**
 * RN bridge core for the ScriptRuntime-based JS engine.
 */
class ScriptRuntimeRNBridgeCore<R, V>(
    miniApp: MiniApp, jsHelper: JSHelper<R, V>
) : RNBridgeCore<R, V>(miniApp, jsHelper) {

    override fun buildCallbackParameter(
        v8Param: Any,
        paramIndex: Int,
        parameterTypes: Array<Class<*>>,
        callbackParamIndices: List<Int>,
        rnApiResultCallback: IGZLResultCallback2<String>
    ): Callback {
        // The position of this parameter in the list of callback parameters, or -1 if it is not in
        // the list; for `callbackParamIndices` [2, 3] and `paramIndex` 3, this gives 1, so the
        // callback is treated as the error callback.
        val errCallbackType = callbackParamIndices.indexOf(paramIndex)

        return Callback { args ->
            val jsWorkerThread = miniApp.jsWorkerThread
            // Without a worker thread, the JS function is never called; only the native result
            // callback is told.
            if (jsWorkerThread == null) {
                val argsJson = scriptRuntimeCallbackArgsToJson(args)
                if (argsJson != null) {
                    // Only the second of two or more callback parameters counts as failure; a
                    // single callback always reports success.
                    if (callbackParamIndices.size >= 2 && errCallbackType == 1) {
                        rnApiResultCallback.onFail(argsJson)
                    } else {
                        rnApiResultCallback.onSuccess(argsJson)
                    }
                }
                return@Callback
            }

            jsWorkerThread.execute {
                // The JSON is built from the raw RN arguments before they are converted for the JS
                // runtime.
                val argsJson = scriptRuntimeCallbackArgsToJson(args)
                val runtime = runtime
                val arr = RNBridgeUtils.argsToArrayList(args, runtime, jsHelper).toTypedArray()
                try {
                    // Forward the callback invocation to the JS function.
                    jsHelper.callFunction(runtime, v8Param, *arr)
                } catch (e: Exception) {
                    // A failed JS call is only logged; the native result is still reported below.
                    GZLLog.e(TAG, "Callback V8 forward failed: ${e.message}")
                }
                if (argsJson != null) {
                    if (callbackParamIndices.size >= 2 && errCallbackType == 1) {
                        rnApiResultCallback.onFail(argsJson)
                    } else {
                        rnApiResultCallback.onSuccess(argsJson)
                    }
                }
            }
        }
    }

    /**
     * Serializes RN [Callback] arguments to a JSON [String];
     * returns null when there are no arguments or serialization fails.
     */
    private fun scriptRuntimeCallbackArgsToJson(args: Array<Any?>?): String? {
        if (args == null || args.isEmpty()) return null
        return try {
            // A single argument is serialized by itself, so one map becomes a JSON object rather
            // than a one-element array; two or more arguments become a JSON array.
            if (args.size == 1) {
                jsonStringForSingleCallbackArg(args[0])
            } else {
                val list = ArrayList<Any?>(args.size)
                for (a in args) {
                    list.add(normalizeCallbackArgForJson(a))
                }
                JSON.toJSONString(list)
            }
        } catch (e: Exception) {
            GZLLog.w(TAG, "scriptRuntimeCallbackArgsToJson: ${e.message}")
            // Any serialization error gives null, so the caller reports neither success nor
            // failure.
            null
        }
    }

    private fun jsonStringForSingleCallbackArg(a0: Any?): String? {
        return when (a0) {
            is ReadableMap -> JSON.toJSONString(a0.toHashMap())
            is ReadableArray -> JSON.toJSONString(a0.toArrayList())
            is String, is Boolean, is Number -> JSON.toJSONString(a0)
            // A lone null argument gives null, so it is treated like having no arguments.
            null -> null
            else -> JSON.toJSONString(a0)
        }
    }

    /**
     * Turns RN maps and arrays into plain Java collections so fastjson serializes their contents;
     * every other value is passed through unchanged.
     */
    private fun normalizeCallbackArgForJson(arg: Any?): Any? = when (arg) {
        null -> null
        is ReadableMap -> arg.toHashMap()
        is ReadableArray -> arg.toArrayList()
        is String, is Boolean, is Number -> arg
        else -> arg
    }

    companion object {
        private const val TAG = "ScriptRuntimeRNBridgeCore"
    }
}
