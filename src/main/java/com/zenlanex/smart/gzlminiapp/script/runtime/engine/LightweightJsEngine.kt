/*
 * Declares the contract a lightweight script engine offers: running a script in a runtime context
 * with a run environment, calling RN or TTT methods, and tearing down. Each call returns a
 * ResultBean holding a string-keyed map.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime.engine

import com.zenlanex.smart.gzlminiapp.script.api.EvalScriptOptions
import com.zenlanex.smart.gzlminiapp.script.api.InvokeRNMethodOptions
import com.zenlanex.smart.gzlminiapp.script.api.InvokeTTTMethodOptions
import com.zenlanex.smart.gzlminiapp.script.api.ResultBean
import com.zenlanex.smart.gzlminiapp.script.api.ScriptRunEnv
import com.zenlanex.smart.gzlminiapp.script.runtime.context.ScriptRuntimeContext

interface LightweightJsEngine {
    fun evalScript(
        context: ScriptRuntimeContext,
        options: EvalScriptOptions,
        env: ScriptRunEnv
    ): ResultBean<Map<String, Any?>>

    fun invokeRNMethod(options: InvokeRNMethodOptions): ResultBean<Map<String, Any?>>

    fun invokeTTTMethod(options: InvokeTTTMethodOptions): ResultBean<Map<String, Any?>>

    /**
     * In WrapperV8ThingScriptEngine, the next call after this builds a fresh runtime.
     */
    fun destroy()
}
