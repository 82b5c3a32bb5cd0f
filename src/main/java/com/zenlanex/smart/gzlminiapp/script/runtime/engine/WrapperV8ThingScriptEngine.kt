/*
 * Runs user scripts, kit method calls and RN method calls inside one lazily created V8 runtime.
 * Every action on the runtime is submitted to the supplied executor. The first such action builds
 * the runtime, a bridge host, the Java methods exposed to JS and the bootstrap scripts, and later
 * calls reuse them until destroy tears them down. A script run or kit call is started on the
 * executor under a run id, and the calling thread then waits on the bridge host for that id's JSON
 * result. Script runs are then disposed in JS with a completed, failed or timed-out status.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime.engine

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zenlanex.smart.gzlminiapp.core.api.utils.GZLLog
import com.zenlanex.smart.gzlminiapp.core.bean.RegisterJavaInfo
import com.zenlanex.smart.gzlminiapp.core.channel.PublicApiChannel
import com.zenlanex.smart.gzlminiapp.core.kit.GZLKitJSCache
import com.zenlanex.smart.gzlminiapp.script.api.DisposeStatus
import com.zenlanex.smart.gzlminiapp.script.api.EvalScriptOptions
import com.zenlanex.smart.gzlminiapp.script.api.InvokeRNMethodOptions
import com.zenlanex.smart.gzlminiapp.script.api.InvokeTTTMethodOptions
import com.zenlanex.smart.gzlminiapp.script.api.ResultBean
import com.zenlanex.smart.gzlminiapp.script.api.ScriptRunEnv
import com.zenlanex.smart.gzlminiapp.script.runtime.ScriptResultParser
import com.zenlanex.smart.gzlminiapp.script.runtime.bridge.ScriptNativeInvoker
import com.zenlanex.smart.gzlminiapp.script.runtime.context.ScriptRuntimeContext
import com.zenlanex.smart.gzlminiapp.script.runtime.resolveInvokeTimeoutMs
import com.zenlanex.smart.gzlminiapp.script.runtime.run.ScriptExecutionError
import com.zenlanex.smart.gzlminiapp.webview.js_engine.wrapper_v8.WrapperV8Engine
import com.thing.smart.v8.V8
import com.thing.smart.v8.V8Object
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every public entry point wraps its work in try/catch and returns a ResultBean instead of
 * throwing, so callers only ever see error codes.
 */
class WrapperV8ThingScriptEngine(
    private val context: ScriptRuntimeContext,
    private val nativeInvoker: ScriptNativeInvoker,
    private val runtimeExecutor: ExecutorService
) : LightweightJsEngine {

    private val engine = WrapperV8Engine()
    private val helper = engine.getJSHelper()
    /**
     * Created by ensureInitialized and cleared by destroy. The waiting steps read it from the
     * calling thread, outside the executor.
     */
    private var bridgeHost: ThingScriptV8BridgeHost? = null
    /**
     * Kept so that unregisterPublicApiEventBridge removes the same listener instance it added. A
     * non-null value also marks the registration as already done.
     */
    private var publicApiEventListener: PublicApiChannel.EventListener? = null
    /**
     * Set to true before setup starts, so later calls skip setup. destroy resets it, and destroy
     * also runs when setup fails, so the next call rebuilds everything from scratch.
     */
    private val initialized = AtomicBoolean(false)

    override fun evalScript(
        context: ScriptRuntimeContext,
        options: EvalScriptOptions,
        env: ScriptRunEnv
    ): ResultBean<Map<String, Any?>> {
        // The limit is measured in UTF-8 bytes, not characters. A script of 600,000 two-byte
        // characters counts as 1,200,000 bytes and is rejected. A script of exactly 1,048,576
        // bytes still passes.
        val size = options.script.toByteArray(Charsets.UTF_8).size
        if (size > 1024 * 1024) {
            return ResultBean.failure(
                ScriptExecutionError.SCRIPT_SIZE_EXCEEDED.code,
                ScriptExecutionError.SCRIPT_SIZE_EXCEEDED.message
            )
        }

        return try {
            // Order inside the task: set up the runtime, register RN modules, prepare the host for
            // env.runId, run the wrapped user script, then run the bootstrap run script. The wait
            // below uses the same run id.
            runOnRuntimeThread {
                ensureInitialized()
                val v8 = requireRuntime()
                val host = requireNotNull(bridgeHost)
                registerRnModulesIfNeeded(options.params)
                host.prepareRun(env.runId)
                // The user script runs first so its main and dispose functions are on globalThis
                // before the run script is executed. The run script is built from the run id, the
                // params (an empty map when null) and the serialized env.
                helper.executeVoidScript(v8, wrapUserScriptForIsolation(options.script), "thing_script_user.js")
                helper.executeVoidScript(
                    v8,
                    ThingScriptBootstrap.runScript(
                        runId = env.runId,
                        paramsJson = JSON.toJSONString(options.params ?: emptyMap<String, Any>()),
                        envJson = JSON.toJSONString(env)
                    ),
                    "thing_script_run.js"
                )
            }
            // The wait happens on the calling thread, not inside an executor task, which leaves
            // the executor free while the script runs. A null result is treated as a timeout.
            val resultJson = requireNotNull(bridgeHost).awaitRunResult(env.runId, env.timeoutMs)
            if (resultJson == null) {
                // On timeout the run is still disposed in JS, with the TIMED_OUT status and the
                // timeout code and message as its error, before the timeout failure is returned.
                runOnRuntimeThread {
                    val v8 = requireRuntime()
                    helper.executeVoidScript(
                        v8,
                        ThingScriptBootstrap.disposeScript(
                            runId = env.runId,
                            status = DisposeStatus.TIMED_OUT.wireValue,
                            errorJson = JSON.toJSONString(
                                mapOf(
                                    "errorCode" to ScriptExecutionError.SCRIPT_TIMEOUT.code,
                                    "errorMsg" to ScriptExecutionError.SCRIPT_TIMEOUT.message
                                )
                            ),
                            envJson = JSON.toJSONString(env)
                        ),
                        "thing_script_dispose.js"
                    )
                }
                ResultBean.failure(
                    ScriptExecutionError.SCRIPT_TIMEOUT.code,
                    ScriptExecutionError.SCRIPT_TIMEOUT.message
                )
            } else {
                // A result without an errorCode key becomes SCRIPT_RESULT_INVALID. That result is
                // non-zero, so it is disposed as FAILED.
                val finalResult = parseEvalResult(resultJson)
                // errorCode 0 maps to COMPLETED and any other code to FAILED. On success the error
                // JSON is the serialization of null instead of an error map.
                val runStatus = if (finalResult.errorCode == 0) {
                    DisposeStatus.COMPLETED.wireValue
                } else {
                    DisposeStatus.FAILED.wireValue
                }
                runOnRuntimeThread {
                    val v8 = requireRuntime()
                    helper.executeVoidScript(
                        v8,
                        ThingScriptBootstrap.disposeScript(
                            runId = env.runId,
                            status = runStatus,
                            errorJson = JSON.toJSONString(
                                if (finalResult.errorCode == 0) null else mapOf(
                                    "errorCode" to finalResult.errorCode,
                                    "errorMsg" to finalResult.errorMsg
                                )
                            ),
                            envJson = JSON.toJSONString(env)
                        ),
                        "thing_script_dispose.js"
                    )
                }
                // The parsed result is returned only after the dispose script has run. If
                // disposing throws, the catch below replaces even a successful result.
                finalResult
            }
        } catch (e: Throwable) {
            // Errors raised on the executor reach this point already unwrapped by
            // runOnRuntimeThread. The exception's own message is preferred over the generic one.
            ResultBean.failure(
                ScriptExecutionError.SCRIPT_RUNTIME_EXCEPTION.code,
                e.message ?: ScriptExecutionError.SCRIPT_RUNTIME_EXCEPTION.message
            )
        }
    }

    /**
     * Runs a kit method through the JS bridge and waits for its result like a script run, but
     * without any dispose step afterwards.
     */
    override fun invokeTTTMethod(options: InvokeTTTMethodOptions): ResultBean<Map<String, Any?>> {
        return try {
            // A fresh random run id per call gives concurrent invocations separate result slots on
            // the host.
            val bridgeRunId = UUID.randomUUID().toString()
            runOnRuntimeThread {
                ensureInitialized()
                val host = requireNotNull(bridgeHost)
                host.prepareRun(bridgeRunId)
                val v8 = requireRuntime()
                helper.executeVoidScript(
                    v8,
                    ThingScriptBootstrap.invokeKitMethod(
                        runId = bridgeRunId,
                        kitName = options.kitName ?: DEFAULT_TTT_KIT,
                        methodName = options.methodName,
                        paramsJson = JSON.toJSONString(options.params ?: emptyMap<String, Any>())
                    ),
                    "thing_script_invoke_ttt.js"
                )
            }
            // The timeout passes through resolveInvokeTimeoutMs. A null result from the wait
            // returns SCRIPT_TIMEOUT straight out of the try.
            val resultJson = requireNotNull(bridgeHost).awaitRunResult(
                bridgeRunId,
                resolveInvokeTimeoutMs(options.timeoutMs)
            ) ?: return ResultBean.failure(
                ScriptExecutionError.SCRIPT_TIMEOUT.code,
                ScriptExecutionError.SCRIPT_TIMEOUT.message
            )
            ScriptResultParser.parse(resultJson)
        } catch (e: Throwable) {
            ResultBean.failure(
                ScriptExecutionError.SCRIPT_RUNTIME_EXCEPTION.code,
                e.message ?: ScriptExecutionError.SCRIPT_RUNTIME_EXCEPTION.message
            )
        }
    }

    /**
     * Unlike the other calls, the whole RN invocation, including any waiting inside nativeInvoker,
     * happens inside one executor task. It receives the same helper, runtime and executor this
     * engine uses.
     */
    override fun invokeRNMethod(options: InvokeRNMethodOptions): ResultBean<Map<String, Any?>> {
        return try {
            runOnRuntimeThread {
                ensureInitialized()
                ScriptResultParser.parse(
                    nativeInvoker.invokeRNRaw(
                        context = context,
                        nativeName = options.nativeName,
                        methodName = options.methodName,
                        arguments = options.arguments,
                        timeoutMs = resolveInvokeTimeoutMs(options.timeoutMs),
                        sharedJsHelper = helper,
                        sharedRuntime = requireRuntime(),
                        sharedRuntimeExecutor = runtimeExecutor
                    )
                )
            }
        } catch (e: Throwable) {
            ResultBean.failure(
                ScriptExecutionError.SCRIPT_RUNTIME_EXCEPTION.code,
                e.message ?: ScriptExecutionError.SCRIPT_RUNTIME_EXCEPTION.message
            )
        }
    }

    /**
     * Runs on the caller's thread, not through the executor. Listeners and registries are detached
     * and the host destroyed before the runtime itself is destroyed last. ensureInitialized also
     * calls it on the executor to undo a failed setup.
     */
    override fun destroy() {
        unregisterPublicApiEventBridge()
        ThingScriptDebugBridgeRegistry.unregister(context.interfaceId)
        bridgeHost?.destroy()
        bridgeHost = null
        initialized.set(false)
        engine.destroyJSRuntime()
    }

    /**
     * The compareAndSet makes the body run once per lifecycle. Each caller invokes it from inside
     * an executor task.
     */
    private fun ensureInitialized() {
        if (!initialized.compareAndSet(false, true)) {
            return
        }
        try {
            // The host is built on the new runtime and registered with the event channel and the
            // debug registry before any JS is loaded.
            engine.createJSRuntime()
            val v8 = requireRuntime()
            bridgeHost = ThingScriptV8BridgeHost(
                runtime = v8,
                helper = helper,
                context = context,
                nativeInvoker = nativeInvoker,
                runtimeExecutor = runtimeExecutor
            )
            registerPublicApiEventBridge(requireNotNull(bridgeHost))
            ThingScriptDebugBridgeRegistry.register(
                context.interfaceId,
                requireNotNull(bridgeHost)
            )

            // The console and gzlServiceNativeBridge are registered before any script executes, so
            // the bootstrap scripts below can call them.
            registerConsole()
            registerNativeBridge(requireNotNull(bridgeHost))

            // A missing or empty asset only logs a warning and setup continues. The native-request
            // script below is handled the same way.
            val gzlLoadScript = ThingScriptGzlLoadJs.getOrLoad()
            if (gzlLoadScript.isNotEmpty()) {
                helper.executeVoidScript(v8, gzlLoadScript, "thing_script_gzl_load.js")
            } else {
                GZLLog.w("WrapperV8ThingScriptEngine", "thing_script thingplugin_ttt_gzl_load.js missing or empty in assets")
            }

            helper.executeVoidScript(v8, ThingScriptBootstrap.bridgeBootstrap(), "thing_script_bridge.js")
            // The kit list is the mini app's supported kits plus BaseKit. For example,
            // ["DeviceKit"] becomes ["DeviceKit", "BaseKit"], and with no mini app the list is
            // just ["BaseKit"].
            helper.executeVoidScript(
                v8,
                ThingScriptBootstrap.nativeKits(context.miniApp?.pluginUniContext?.supportedKits.orEmpty() + DEFAULT_TTT_KIT),
                "thing_script_native_kits.js"
            )

            //nativeRequest
            val nativeRequestScript = ThingScriptNativeRequestJs.getOrLoad()
            if (nativeRequestScript.isNotEmpty()) {
                helper.executeVoidScript(v8, nativeRequestScript, "thing_script_nativeRequest.js")
            } else {
                GZLLog.w("WrapperV8ThingScriptEngine", "thing_script thingplugin_ttt_native_request.js missing or empty in assets")
            }

            val script = GZLKitJSCache.getKitJsScript()
            helper.executeScript(v8, script)
            // Checked after the cached kit JS has run. True when window.ty is undefined or null;
            // only then is the kit bridge activated, otherwise the existing ty state is logged.
            val shouldActivateKitBridge = v8.executeBooleanScript(
                "(function() { return typeof window.ty === 'undefined' || window.ty == null; })();",
                "thing_script_check_ty.js",
                0
            )
            if (shouldActivateKitBridge) {
                GZLLog.i("WrapperV8ThingScriptEngine", "thing_script ty bridge activated for interfaceId=${context.interfaceId}")
                helper.executeVoidScript(v8, ThingScriptBootstrap.activateKitBridge(), "thing_script_activate_kit.js")
            } else {
                GZLLog.i("WrapperV8ThingScriptEngine", "thing_script ty bridge skipped because window.ty already exists, interfaceId=${context.interfaceId}")
                helper.executeVoidScript(v8, ThingScriptBootstrap.logExistingTyState(), "thing_script_existing_ty_diag.js")
            }
        } catch (e: Throwable) {
            // Tears down the partial setup and resets the flag so a later call retries, then
            // rethrows the original error to the caller's catch.
            destroy()
            throw e
        }
    }

    /**
     * Does nothing without a mini app or when a listener is already registered. Each public API
     * event's type, payload and appId are forwarded to host.dispatchGlobalEvent.
     */
    private fun registerPublicApiEventBridge(host: ThingScriptV8BridgeHost) {
        val miniApp = context.miniApp ?: return
        if (publicApiEventListener != null) {
            return
        }
        val listener = ThingScriptPublicApiEventBridge { type, payload, appId ->
            host.dispatchGlobalEvent(type, payload, appId)
        }
        miniApp.pluginUniContext.publicApiChannel.addEventListener(listener)
        publicApiEventListener = listener
    }

    /**
     * When there is no mini app, nothing is removed and the field keeps its listener.
     */
    private fun unregisterPublicApiEventBridge() {
        val listener = publicApiEventListener ?: return
        val miniApp = context.miniApp ?: return
        miniApp.pluginUniContext.publicApiChannel.removeEventListener(listener)
        publicApiEventListener = null
    }

    private fun registerConsole() {
        // The console methods come from the engine's bridge service and are registered on the
        // runtime as they are.
        val info = engine.getJSBridgeService().consoleInfo
        engine.registerJavaMethod(info)
    }

    /**
     * Exposes the host's methods to JS under the object name gzlServiceNativeBridge. Each entry
     * gives the JS name, the Java method name and the parameter types. callNativeAsync appears
     * twice, once with a V8Object and once with a String as its last parameter.
     * Int::class.javaPrimitiveType!! is int.class, which matches primitive int parameters rather
     * than boxed Integer.
     */
    private fun registerNativeBridge(host: ThingScriptV8BridgeHost) {
        val registerInfo = RegisterJavaInfo().apply {
            javaObjectName = "gzlServiceNativeBridge"
            javaObject = host
            methods = listOf(
                RegisterJavaInfo.RegisterMethodInfo(
                    "callNativeSync",
                    "callNativeSync",
                    arrayOf(String::class.java, String::class.java, Any::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "callNativeAsync",
                    "callNativeAsync",
                    arrayOf(String::class.java, String::class.java, Any::class.java, V8Object::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "callNativeAsync",
                    "callNativeAsync",
                    arrayOf(String::class.java, String::class.java, Any::class.java, String::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "callRNApi",
                    "callRNApi",
                    arrayOf(V8Object::class.java, V8Object::class.java, V8Object::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "addRNListener",
                    "addRNListener",
                    arrayOf(V8Object::class.java, V8Object::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "removeRNListener",
                    "removeRNListener",
                    arrayOf(V8Object::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "setTimeout",
                    "setTimeout",
                    arrayOf(V8Object::class.java, Int::class.javaPrimitiveType!!, Array<Any>::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "clearTimeout",
                    "clearTimeout",
                    arrayOf(Int::class.javaPrimitiveType!!)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "setInterval",
                    "setInterval",
                    arrayOf(V8Object::class.java, Int::class.javaPrimitiveType!!, Array<Any>::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "clearInterval",
                    "clearInterval",
                    arrayOf(Int::class.javaPrimitiveType!!)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "onRunResult",
                    "onRunResult",
                    arrayOf(String::class.java, String::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "reportError",
                    "reportError",
                    arrayOf(String::class.java, String::class.java, String::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "serviceInvoke",
                    "serviceInvoke",
                    arrayOf(String::class.java, String::class.java, V8Object::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "setEventChannel",
                    "setEventChannel",
                    arrayOf(V8Object::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "setGlobalGZLEventHandler",
                    "setGlobalGZLEventHandler",
                    arrayOf(V8Object::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "serviceHandlerMethodCallback",
                    "serviceHandlerMethodCallback",
                    arrayOf(String::class.java, Int::class.javaPrimitiveType!!, Any::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "onServiceLoaded",
                    "onServiceLoaded",
                    emptyArray<Class<*>>()
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "serviceInvokeNative",
                    "serviceInvokeNative",
                    arrayOf(String::class.java, String::class.java, String::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "postMessage",
                    "postMessage",
                    arrayOf(String::class.java, String::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "onMessage",
                    "onMessage",
                    arrayOf(V8Object::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "evalExtraScript",
                    "evalExtraScript",
                    arrayOf(String::class.java, V8Object::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "postEventToIde",
                    "postEventToIde",
                    arrayOf(String::class.java)
                ),
                RegisterJavaInfo.RegisterMethodInfo(
                    "logDisposeError",
                    "logDisposeError",
                    arrayOf(String::class.java, String::class.java)
                )
            )
        }
        // All entries are registered in one call on the runtime created above, so this must run
        // after createJSRuntime.
        engine.registerJavaMethod(registerInfo)
    }

    /**
     * Runs on every evalScript, not only the first; "IfNeeded" means only when the map is
     * non-empty. The params argument is not read.
     */
    private fun registerRnModulesIfNeeded(params: Map<String, Any?>?) {
        val v8 = requireRuntime()
        // Entries whose key or value is not a non-blank String are dropped. For example,
        // {"Foo":"FooNative", "":"X", "Bar":null} becomes {"Foo":"FooNative"}.
        val classMap = (context.baseEnv["rnClassMap"] as? Map<*, *>)
            ?.entries
            ?.mapNotNull { (key, value) ->
                val className = key as? String
                val nativeName = value as? String
                if (className.isNullOrBlank() || nativeName.isNullOrBlank()) {
                    null
                } else {
                    className to nativeName
                }
            }
            ?.toMap()
            ?: emptyMap()
        if (classMap.isNotEmpty()) {
            helper.executeVoidScript(
                v8,
                ThingScriptBootstrap.registerRNModules(classMap),
                "thing_script_rn_modules.js"
            )
        }
    }

    /**
     * The result must be a JSON object with an errorCode key before it reaches ScriptResultParser.
     * Unparsable text, a null object, or a parser exception all yield SCRIPT_RESULT_INVALID.
     */
    private fun parseEvalResult(resultJson: String): ResultBean<Map<String, Any?>> {
        return try {
            if (!JSONObject.parseObject(resultJson).containsKey("errorCode")) {
                ResultBean.failure(
                    ScriptExecutionError.SCRIPT_RESULT_INVALID.code,
                    ScriptExecutionError.SCRIPT_RESULT_INVALID.message
                )
            } else {
                ScriptResultParser.parse(resultJson)
            }
        } catch (_: Throwable) {
            ResultBean.failure(
                ScriptExecutionError.SCRIPT_RESULT_INVALID.code,
                ScriptExecutionError.SCRIPT_RESULT_INVALID.message
            )
        }
    }

    private fun requireRuntime(): V8 {
        // requireNotNull throws IllegalArgumentException with this message. The public methods'
        // catch blocks then return it as the errorMsg.
        return requireNotNull(engine.runtime()) { "v8 runtime not created" }
    }

    /**
     * Blocks the calling thread until the task finishes. ExecutionException is unwrapped to its
     * cause so callers see the original exception and message; it is only rethrown itself when it
     * has no cause.
     */
    private fun <T> runOnRuntimeThread(block: () -> T): T {
        return try {
            runtimeExecutor.submit<T> { block() }.get()
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        }
    }

    companion object {
        /**
         * Used as the kit name when an invoke call gives none, and always appended to the kit list
         * loaded at setup.
         */
        private const val DEFAULT_TTT_KIT = "BaseKit"
    }
}

/**
 * Wraps the user script in a function so its top-level declarations stay local. Only main and
 * dispose are published on globalThis, each set to undefined when not defined as a function, which
 * replaces any previous run's values. A script that defines only main leaves globalThis.dispose
 * undefined.
 */
internal fun wrapUserScriptForIsolation(script: String): String {
    return """
        (function() {
          $script
          globalThis.main = typeof main === 'function' ? main : undefined;
          globalThis.dispose = typeof dispose === 'function' ? dispose : undefined;
        })();
    """.trimIndent()
}
