/*
 * Wraps one script interface around a lazily created script engine and runs eval, TTT and RN calls
 * as coroutines on an IO scope through ScriptRunExecutor. Each run is registered in
 * context.activeRuns for its duration, and its ResultBean is delivered to the caller's callbacks.
 * The engine is stored on the shared context and gets a dedicated single runtime thread. destroy
 * sets the torn-down flag first, so later calls get a -4 failure without launching, then tears
 * down the engine on that runtime thread and cancels the scope.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime

import com.zenlanex.smart.gzlminiapp.script.api.EvalScriptOptions
import com.zenlanex.smart.gzlminiapp.script.api.InvokeRNMethodOptions
import com.zenlanex.smart.gzlminiapp.script.api.InvokeTTTMethodOptions
import com.zenlanex.smart.gzlminiapp.script.api.ResultBean
import com.zenlanex.smart.gzlminiapp.script.api.ThingScriptInterface
import com.zenlanex.smart.gzlminiapp.script.api.ThingScriptResultCallback
import com.zenlanex.smart.gzlminiapp.script.runtime.bridge.ScriptNativeInvoker
import com.zenlanex.smart.gzlminiapp.script.runtime.context.ScriptRuntimeContext
import com.zenlanex.smart.gzlminiapp.script.runtime.engine.LightweightJsEngine
import com.zenlanex.smart.gzlminiapp.script.runtime.engine.WrapperV8ThingScriptEngine
import com.zenlanex.smart.gzlminiapp.script.runtime.run.ScriptRunExecutor
import com.zenlanex.smart.gzlminiapp.script.runtime.run.ScriptExecutionError
import com.zenlanex.smart.gzlminiapp.script.runtime.eval.EvalScriptDownloader
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 单个 ThingScriptInterface 的真实封装实现。
 */
class ThingScriptInterfaceImpl(
    private val context: ScriptRuntimeContext,
    private val nativeInvoker: ScriptNativeInvoker,
    private val executor: ScriptRunExecutor = ScriptRunExecutor()
) : ThingScriptInterface {

    /**
     * runOnRuntimeThread compares against this name to tell whether it is already on the runtime
     * thread; an id shorter than 8 characters is used whole.
     */
    private val runtimeThreadName = "ThingScript-${context.interfaceId.take(8)}"
    /**
     * One worker thread, handed to the engine and used by destroy, so engine teardown is
     * serialized on a single thread.
     */
    private val runtimeExecutor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, runtimeThreadName)
    }
    /**
     * SupervisorJob keeps one failed launch from cancelling the other in-flight runs in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Checked before each launch; a call that passed the check just before destroy may still be
     * running.
     */
    private val tornDown = AtomicBoolean(false)

    override val interfaceId: String get() = context.interfaceId

    override fun evalScript(
        options: EvalScriptOptions,
        callback: ThingScriptResultCallback<ResultBean<Map<String, Any?>>>
    ) {
        if (tornDown.get()) {
            callback.onResult(engineTornDown())
            return
        }
        scope.launch {
            // The block registers its runId in activeRuns on entry and removes it in finally, so
            // the entry is cleared whether the run succeeds, fails or throws.
            val result = executor.execute(
                baseEnv = buildRunBaseEnv(),
                timeoutMs = options.timeoutMs
            ) { env ->
                context.activeRuns[env.runId] = System.currentTimeMillis()
                context.touch()
                try {
                    // Only option resolution is wrapped, so any download exception becomes
                    // SCRIPT_DOWNLOAD_FAILED carrying the exception's message when it has one.
                    runCatching { resolveEvalScriptOptions(options) }
                        .fold(
                            onSuccess = { resolved ->
                                if (resolved.script.isBlank()) {
                                    // A script that is empty or whitespace-only, including
                                    // downloaded text, is rejected before the engine is created or
                                    // touched.
                                    ResultBean.failure(
                                        ScriptExecutionError.SCRIPT_EMPTY.code,
                                        ScriptExecutionError.SCRIPT_EMPTY.message
                                    )
                                } else {
                                    thingScriptEngine().evalScript(context, resolved, env)
                                }
                            },
                            onFailure = { e ->
                                ResultBean.failure(
                                    ScriptExecutionError.SCRIPT_DOWNLOAD_FAILED.code,
                                    e.message ?: ScriptExecutionError.SCRIPT_DOWNLOAD_FAILED.message
                                )
                            }
                        )
                } finally {
                    context.activeRuns.remove(env.runId)
                    context.touch()
                }
            }
            // Runs on the IO coroutine, not the caller's thread.
            callback.onResult(result)
        }
    }

    override fun invokeTTTMethod(
        options: InvokeTTTMethodOptions,
        callback: ThingScriptResultCallback<ResultBean<Map<String, Any?>>>
    ) {
        if (tornDown.get()) {
            callback.onResult(engineTornDown())
            return
        }
        scope.launch {
            val result = executor.execute(
                baseEnv = buildRunBaseEnv(),
                timeoutMs = resolveInvokeTimeoutMs(options.timeoutMs)
            ) { env ->
                context.activeRuns[env.runId] = System.currentTimeMillis()
                context.touch()
                try {
                    thingScriptEngine().invokeTTTMethod(options)
                } finally {
                    context.activeRuns.remove(env.runId)
                    context.touch()
                }
            }
            callback.onResult(result)
        }
    }

    override fun invokeRNMethod(
        options: InvokeRNMethodOptions,
        callback: ThingScriptResultCallback<ResultBean<Map<String, Any?>>>
    ) {
        // With success and failure null, only the combined ResultBean callback receives the
        // outcome.
        invokeRNMethod(options, null, null, callback)
    }

    override fun invokeRNMethod(
        options: InvokeRNMethodOptions,
        success: ThingScriptResultCallback<Any?>?,
        failure: ThingScriptResultCallback<Map<String, Any?>>?,
        callback: ThingScriptResultCallback<ResultBean<Map<String, Any?>>>?
    ) {
        if (tornDown.get()) {
            dispatchRnCallbacks(engineTornDown(), success, failure, callback)
            return
        }
        scope.launch {
            val result = executor.execute(
                baseEnv = buildRunBaseEnv(),
                timeoutMs = resolveInvokeTimeoutMs(options.timeoutMs)
            ) { env ->
                context.activeRuns[env.runId] = System.currentTimeMillis()
                context.touch()
                try {
                    thingScriptEngine().invokeRNMethod(options)
                } finally {
                    context.activeRuns.remove(env.runId)
                    context.touch()
                }
            }
            dispatchRnCallbacks(result, success, failure, callback)
        }
    }

    private fun dispatchRnCallbacks(
        result: ResultBean<Map<String, Any?>>,
        success: ThingScriptResultCallback<Any?>?,
        failure: ThingScriptResultCallback<Map<String, Any?>>?,
        completion: ThingScriptResultCallback<ResultBean<Map<String, Any?>>>?
    ) {
        // errorCode 0 counts as success; any other code sends failure a map of code and message.
        // Exceptions from each callback are swallowed separately, so a throwing success or failure
        // callback still lets completion run.
        try {
            if (result.errorCode == 0) {
                success?.onResult(unwrapRnSuccessData(result))
            } else {
                failure?.onResult(
                    mapOf(
                        "code" to result.errorCode,
                        "message" to result.errorMsg
                    )
                )
            }
        } catch (_: Throwable) {
        }
        try {
            // completion always gets the full result, after success or failure.
            completion?.onResult(result)
        } catch (_: Throwable) {
        }
    }

    /**
     * Example: data {"raw": 5} yields 5, {"raw": 5, "x": 1} yields the whole map, and null data
     * yields null.
     */
    private fun unwrapRnSuccessData(result: ResultBean<Map<String, Any?>>): Any? {
        val data = result.data ?: return null
        if (data.size == 1 && data.containsKey("raw")) {
            return data["raw"]
        }
        return data
    }

    private fun thingScriptEngine(): LightweightJsEngine {
        // Locking on this keeps two concurrent runs from each building an engine; once stored in
        // context.engine, the same instance is reused until destroy clears it.
        return synchronized(this) {
            context.engine ?: WrapperV8ThingScriptEngine(context, nativeInvoker, runtimeExecutor).also {
                context.engine = it
            }
        }
    }

    private suspend fun resolveEvalScriptOptions(options: EvalScriptOptions): EvalScriptOptions {
        // A null or whitespace-only URL leaves the options untouched, so the inline script is
        // used.
        val scriptURL = options.scriptURL?.trim().orEmpty()
        if (scriptURL.isEmpty()) return options
        val script = withContext(Dispatchers.IO) {
            EvalScriptDownloader.downloadScript(scriptURL)
        }
        // Passes the downloaded text and null as the first two copy parameters.
        return options.copy(script, null)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun destroy() {
        // Set before teardown so calls arriving during destroy are refused rather than creating a
        // new engine.
        tornDown.set(true)
        try {
            runOnRuntimeThread {
                context.engine?.destroy()
                context.engine = null
            }
        } finally {
            scope.cancel()
            runtimeExecutor.shutdown()
        }
    }

    private fun engineTornDown(): ResultBean<Map<String, Any?>> =
        ResultBean.failure(-4, "Engine has been torn down")

    /**
     * 合并 miniAppId / deviceId / groupId 与 baseEnv。
     */
    private fun buildRunBaseEnv(): Map<String, Any?> {
        // putAll comes last, so baseEnv entries override the computed ones. For example, if
        // baseEnv holds "deviceId" to "A" and context.deviceId is "B", the run sees "A". Likewise,
        // a "miniAppId" key in baseEnv replaces the miniApp's id.
        return buildMap {
            put("miniAppId", context.miniApp?.miniAppId ?: context.baseEnv["miniAppId"])
            put("deviceId", context.deviceId)
            put("groupId", context.groupId)
            putAll(context.baseEnv)
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    private fun runOnRuntimeThread(block: () -> Unit) {
        // Running inline here avoids a deadlock, since blocking on get() from the only worker
        // thread would wait on itself.
        if (Thread.currentThread().name == runtimeThreadName) {
            block()
            return
        }
        // Blocks the caller until the block finishes; an exception thrown by the block surfaces as
        // ExecutionException.
        runtimeExecutor.submit { block() }.get()
    }
}
