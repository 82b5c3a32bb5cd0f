/*
 * Contract for calls from a script runtime context into native RN modules and TTT kits. The typed
 * calls take option objects and return a ResultBean wrapping a map. The raw RN call returns a
 * String directly, while the raw TTT call reports only through its success and fail callbacks.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime.bridge

import com.zenlanex.smart.gzlminiapp.core.api.js_engine.JSHelper
import com.zenlanex.smart.gzlminiapp.script.api.InvokeRNMethodOptions
import com.zenlanex.smart.gzlminiapp.script.api.InvokeTTTMethodOptions
import com.zenlanex.smart.gzlminiapp.script.api.ResultBean
import com.zenlanex.smart.gzlminiapp.script.runtime.context.ScriptRuntimeContext
import com.thing.smart.v8.V8
import com.thing.smart.v8.V8Object
import java.util.concurrent.ExecutorService

interface ScriptNativeInvoker {
    fun invokeRN(
        context: ScriptRuntimeContext,
        options: InvokeRNMethodOptions
    ): ResultBean<Map<String, Any?>>

    fun invokeTTT(
        context: ScriptRuntimeContext,
        options: InvokeTTTMethodOptions
    ): ResultBean<Map<String, Any?>>

    /**
     * The shared JS helper, V8 runtime and executor default to null, so callers may omit them.
     */
    fun invokeRNRaw(
        context: ScriptRuntimeContext,
        nativeName: String,
        methodName: String,
        arguments: List<Any?>,
        timeoutMs: Long?,
        sharedJsHelper: JSHelper<V8, V8Object>? = null,
        sharedRuntime: V8? = null,
        sharedRuntimeExecutor: ExecutorService? = null
    ): String

    /**
     * Returns nothing; the outcome arrives as a string through exactly the callback the
     * implementation chooses.
     */
    fun invokeTTTRaw(
        context: ScriptRuntimeContext,
        kitName: String,
        methodName: String,
        params: Map<String, Any?>?,
        timeoutMs: Long?,
        success: (String) -> Unit,
        fail: (String) -> Unit
    )
}
