/*
 * Bridges a V8 script runtime to native mini-app services. It handles synchronous and asynchronous
 * native calls, RN plugin calls and listeners, JS timers, global and event-channel callbacks, and
 * waiting on script run results. JS handles passed in are either released at once or kept through
 * helper.twin as persistent references, which later stay in fields and maps until they are used,
 * cleared or released by destroy. Work that touches the runtime goes through
 * tryRunOnRuntimeThread. That method runs inline on the constructing thread and otherwise posts to
 * runtimeExecutor, waiting only when asked. A run follows prepareRun, then onRunResult from the
 * script side, then awaitRunResult.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime.engine

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.zenlanex.smart.gzlminiapp.core.api.js_engine.JSHelper
import com.zenlanex.smart.gzlminiapp.core.api.utils.GZLLog
import com.zenlanex.smart.gzlminiapp.script.runtime.bridge.MiniAppScriptNativeInvoker
import com.zenlanex.smart.gzlminiapp.script.runtime.bridge.ScriptNativeInvoker
import com.zenlanex.smart.gzlminiapp.script.runtime.context.ScriptRuntimeContext
import com.thing.smart.v8.V8
import com.thing.smart.v8.V8Object
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class ThingScriptV8BridgeHost(
    private val runtime: V8,
    private val helper: JSHelper<V8, V8Object>,
    private val context: ScriptRuntimeContext,
    private val nativeInvoker: ScriptNativeInvoker,
    private val runtimeExecutor: ExecutorService
) {
    /**
     * Captured at construction. Blocks submitted from this thread run inline instead of being
     * posted to runtimeExecutor.
     */
    private val ownerThread = Thread.currentThread()
    /**
     * Results keyed by runId, filled by onRunResult and taken by awaitRunResult.
     */
    private val runResults = ConcurrentHashMap<String, String>()
    private val runLatches = ConcurrentHashMap<String, CountDownLatch>()
    /**
     * A single thread only fires the delays. Each tick posts the JS call back to the runtime
     * thread, so callbacks never run on this timer thread.
     */
    private val timerExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val timeoutTasks = ConcurrentHashMap<Int, ScheduledFuture<*>>()
    private val intervalTasks = ConcurrentHashMap<Int, ScheduledFuture<*>>()
    private val timeoutCallbacks = ConcurrentHashMap<Int, V8Object>()
    private val intervalCallbacks = ConcurrentHashMap<Int, V8Object>()
    private val rnListeners = ConcurrentHashMap<String, MutableMap<String, V8Object>>()
    /**
     * Timeouts and intervals share one id sequence starting at 1, so an id never refers to both a
     * timeout and an interval.
     */
    private val taskId = AtomicInteger(1)
    private val listenerId = AtomicInteger(1)
    private var eventChannelCallback: V8Object? = null
    private var globalEventCallback: V8Object? = null

    /**
     * Must be called before the script can report. A stale result from an earlier use of the same
     * runId is dropped, and a fresh one-shot latch is installed.
     */
    fun prepareRun(runId: String) {
        runResults.remove(runId)
        runLatches[runId] = CountDownLatch(1)
    }

    /**
     * Returns null at once when no latch was prepared, and null on timeout. The latch is removed
     * in both cases, so a second await for the same runId also returns null.
     */
    fun awaitRunResult(runId: String, timeoutMs: Long): String? {
        val latch = runLatches[runId] ?: return null
        val awaited = latch.await(timeoutMs, TimeUnit.MILLISECONDS)
        val result = if (awaited) runResults.remove(runId) else null
        runLatches.remove(runId)
        return result
    }

    fun onRunResult(runId: String, resultJson: String?) {
        // ConcurrentHashMap rejects null values, so a null result is stored as an empty string. If
        // no latch exists, the value just waits for prepareRun or destroy to drop it.
        runResults[runId] = resultJson.orEmpty()
        runLatches[runId]?.countDown()
    }

    fun serviceInvokeNative(webViewId: String?, action: String?, data: String?) = Unit

    fun serviceInvoke(webViewId: String?, args: String?, callback: V8Object?) {
        helper.releaseObject(callback)
    }

    fun callNativeSync(moduleName: String, methodName: String, arguments: Any?): String {
        val paramMap = toParamMap(arguments)
        // The params JSON is null both when the arguments could not be turned into a map and when
        // the map is empty. For example, a non-object string like "abc" gives null.
        val paramsJson = paramMap
            ?.takeIf { it.isNotEmpty() }
            ?.let { JSONObject.toJSONString(it) }
        val miniApp = context.miniApp
        if (miniApp == null) {
            return JSONObject.toJSONString(
                mapOf(
                    "errorCode" to -7,
                    "errorMsg" to "miniApp is null in callNativeSync"
                )
            )
        }
        // Any exception from the channel is turned into the same errorCode -7 JSON shape as a
        // missing miniApp, so callers always receive a JSON string.
        return runCatching {
            miniApp.pluginUniContext.publicApiChannel.callSync(moduleName, methodName, paramsJson)
        }.getOrElse {
            JSONObject.toJSONString(
                mapOf(
                    "errorCode" to -7,
                    "errorMsg" to (it.message ?: "TTT sync invoke failed")
                )
            )
        }
    }

    fun callNativeAsync(moduleName: String, methodName: String, arguments: Any?, callback: V8Object) {
        // The incoming handle is released and only the twin is kept.
        // dispatchLegacyCallbackObjectResult later picks "success" or "fail" from that twin and
        // releases it.
        val callbackRef = helper.twin(callback)
        helper.releaseObject(callback)
        nativeInvoker.invokeTTTRaw(
            context, moduleName, methodName, toParamMap(arguments),
            null,
            { result: String ->
                dispatchLegacyCallbackObjectResult(callbackRef, "success", result)
            },
            { result: String ->
                dispatchLegacyCallbackObjectResult(callbackRef, "fail", result)
            },
        )
    }

    /**
     * This variant keeps no JS handle. The reply is routed by callbackId into window.gzlJSBridge
     * through an evaluated script.
     */
    fun callNativeAsync(moduleName: String, methodName: String, arguments: Any?, callbackId: String) {
        nativeInvoker.invokeTTTRaw(
            context, moduleName, methodName, toParamMap(arguments),
            null,
            { result: String ->
                dispatchLegacyCallbackIdResult(callbackId, "naviteAsyncMethodSuccessCallback", result)
            },
            { result: String ->
                dispatchLegacyCallbackIdResult(callbackId, "naviteAsyncMethodFailCallback", result)
            },
        )
    }

    fun callRNApi(options: V8Object, callback: V8Object?, arguments: V8Object): String {
        // Options are read by stringifying them to JSON, so only JSON-serialisable fields such as
        // plugin, methodName and extra are seen here.
        val optionsMap = readV8ObjectAsMap(options).orEmpty()
        val plugin = optionsMap["plugin"]?.toString()
        val methodName = optionsMap["methodName"]?.toString()
        if (plugin.isNullOrBlank() || methodName.isNullOrBlank()) {
            helper.releaseObject(callback)
            helper.releaseObject(options)
            helper.releaseObject(arguments)
            return JSONObject.toJSONString(
                mapOf(
                    "errorCode" to -7,
                    "errorMsg" to "callRNApi: plugin/methodName missing"
                )
            )
        }

        // options.extra.className 作为 RN 模块 FQCN 的临时覆盖，调用结束后恢复原值。
        val extra = optionsMap["extra"] as? Map<*, *>
        val rnFqcnOverride = extra?.get("className")?.toString()

        // The previous override is restored in finally, so a throwing invoke cannot leave the
        // temporary className in the shared context.
        val previousRnOverride = context.rnModuleFqcnOverride
        val resultJson = try {
            if (!rnFqcnOverride.isNullOrBlank()) context.rnModuleFqcnOverride = rnFqcnOverride
            if (nativeInvoker is MiniAppScriptNativeInvoker) {
                nativeInvoker.invokeRNRawWithJsArray(
                    context,
                    plugin,
                    methodName,
                    arguments,
                    null,
                    helper,
                    runtime,
                    runtimeExecutor
                )
            } else {
                // Fallback for other invokers: the JS array is converted to plain values. Function
                // elements survive as twinned handles.
                val params = extractArguments(arguments)
                nativeInvoker.invokeRNRaw(context, plugin, methodName, params, null, helper, runtime, runtimeExecutor)
            }
        } finally {
            context.rnModuleFqcnOverride = previousRnOverride
        }
        // The callback runs synchronously on the calling thread. It is an object whose "success"
        // or "fail" member is chosen by the errorCode in resultJson.
        if (callback != null) {
            val parsed = parseForJs(resultJson)
            val resultName = if (isSuccessResult(resultJson)) "success" else "fail"
            val callbackFunc = helper.getFromArrayWithIndex(callback, resultName)
            helper.callFunction(runtime, callbackFunc, parsed)
            helper.releaseObject(callbackFunc)
            // 回调执行后立即释放。
            helper.releaseObject(callback)
        }
        helper.releaseObject(options)
        helper.releaseObject(arguments)
        return resultJson
    }

    /**
     * The return null inside runCatching exits this whole function. A failed parse yields null,
     * and the caller then treats it as an empty map. The handle is not released here.
     */
    private fun readV8ObjectAsMap(value: V8Object?): Map<String, Any?>? {
        if (value == null) return null
        return runCatching {
            val json = helper.stringify(value) ?: return null
            JSONObject.parseObject(json)
        }.getOrNull()?.mapKeys { it.key.toString() }
    }

    fun addRNListener(options: V8Object, func: V8Object): String {
        val plugin = helper.getValue(options, "plugin")?.toString().orEmpty()
        val methodName = helper.getValue(options, "methodName")?.toString().orEmpty()
        val key = buildRnListenerKey(plugin, methodName)
        // Example: plugin "cam", methodName "onFrame" and counter 3 give key "cam#onFrame" and id
        // "cam#onFrame#3". Several listeners can share one key.
        val callbackId = "$key#${listenerId.getAndIncrement()}"
        val mapping = rnListeners.getOrPut(key) { ConcurrentHashMap() }
        mapping[callbackId] = helper.twin(func)
        helper.releaseObject(options)
        helper.releaseObject(func)
        return callbackId
    }

    fun removeRNListener(options: V8Object) {
        val callbackId = helper.getValue(options, "callbackId")?.toString()
        if (!callbackId.isNullOrBlank()) {
            // Cutting at the last '#' recovers the key, so "cam#onFrame#3" maps back to
            // "cam#onFrame". An id without '#' is used whole as the key.
            val key = callbackId.substringBeforeLast("#", callbackId)
            val listeners = rnListeners[key]
            listeners?.remove(callbackId)?.let { helper.releaseObject(it) }
            // Drops the per-key map once its last listener is gone, so dispatchRNListener finds
            // nothing for that key.
            if (rnListeners[key].isNullOrEmpty()) {
                rnListeners.remove(key)
            }
        } else {
            // Without a callbackId, every listener under plugin#methodName is removed and
            // released.
            val plugin = helper.getValue(options, "plugin")?.toString().orEmpty()
            val methodName = helper.getValue(options, "methodName")?.toString().orEmpty()
            val removed = rnListeners.remove(buildRnListenerKey(plugin, methodName))
            removed?.values?.forEach { helper.releaseObject(it) }
        }
        helper.releaseObject(options)
    }

    fun onMessage(callback: V8Object?) {
        helper.releaseObject(callback)
    }

    fun evalExtraScript(data: String?, callback: V8Object?) {
        helper.releaseObject(callback)
    }

    fun setTimeout(callback: V8Object, delay: Int, vararg params: Any?): Int {
        val id = taskId.getAndIncrement()
        val callbackRef = helper.twin(callback)
        helper.releaseObject(callback)
        timeoutCallbacks[id] = callbackRef
        // Whoever removes the id from timeoutCallbacks first owns the release. After clearTimeout
        // or destroy, a tick that is already queued finds nothing and returns without calling.
        timeoutTasks[id] = timerExecutor.schedule({
            runOnRuntimeThread {
                if (timeoutCallbacks.remove(id) == null) return@runOnRuntimeThread
                helper.callFunction(runtime, callbackRef, *params)
                helper.releaseObject(callbackRef)
                timeoutTasks.remove(id)
            }
        }, delay.toLong(), TimeUnit.MILLISECONDS)
        return id
    }

    fun clearTimeout(id: Int) {
        timeoutTasks.remove(id)?.cancel(true)
        timeoutCallbacks.remove(id)?.let(helper::releaseObject)
    }

    /**
     * Unlike a timeout, the twinned callback is kept across ticks. It is released only by
     * clearInterval or destroy.
     */
    fun setInterval(callback: V8Object, delay: Int, vararg params: Any?): Int {
        val id = taskId.getAndIncrement()
        val callbackRef = helper.twin(callback)
        helper.releaseObject(callback)
        // The delay is used as both the first delay and the period. A period of zero or less is
        // raised to 1 ms, since scheduleAtFixedRate rejects it.
        intervalCallbacks[id] = callbackRef
        // For example, delay 0 gives initial delay 0 and period 1 ms. A negative delay is treated
        // as zero by the executor. Each tick is posted without waiting, so the timer thread is
        // never blocked by JS.
        val task = timerExecutor.scheduleAtFixedRate({
            runOnRuntimeThread {
                // Guards ticks that were already queued when the interval was cleared.
                if (!intervalCallbacks.containsKey(id)) return@runOnRuntimeThread
                helper.callFunction(runtime, callbackRef, *params)
            }
        }, delay.toLong(), delay.toLong().coerceAtLeast(1L), TimeUnit.MILLISECONDS)
        intervalTasks[id] = task
        return id
    }

    fun clearInterval(id: Int) {
        intervalTasks.remove(id)?.cancel(true)
        intervalCallbacks.remove(id)?.let(helper::releaseObject)
    }

    fun onServiceLoaded() = Unit

    fun postMessage(type: String?, data: String?) = Unit

    fun serviceHandlerMethodCallback(pageId: String?, callbackId: Int, args: Any?) = Unit

    fun reportError(errorType: String, message: String?, stack: String?) {
        GZLLog.e(
            "ThingScriptV8BridgeHost",
            "$errorType $message $stack"
        )
    }

    fun postEventToIde(message: String?) = Unit

    /**
     * Replacing the channel callback releases the old twin first, so only one persistent handle is
     * held at a time. Passing null clears it.
     */
    fun setEventChannel(callback: V8Object?) {
        eventChannelCallback?.let(helper::releaseObject)
        eventChannelCallback = callback?.let(helper::twin)
        helper.releaseObject(callback)
    }

    // 保存全局事件回调的持久引用，destroy 时释放。
    fun setGlobalGZLEventHandler(callback: V8Object?) {
        globalEventCallback?.let(helper::releaseObject)
        globalEventCallback = callback?.let(helper::twin)
        helper.releaseObject(callback)
    }

    /**
     * Does nothing when no handler is set. Off the owner thread, the caller blocks until the JS
     * handler returns.
     */
    fun dispatchGlobalEvent(eventName: String, data: Any?, taskId: String? = null) {
        val callback = globalEventCallback ?: return
        val resolvedEventName = resolveGlobalsEventName(eventName)
        runOnRuntimeThread(wait = true) {
            helper.callFunction(runtime, callback, resolvedEventName, data, taskId)
        }
    }

    // memoryWarning 映射为 TUNIMemoryWarningManager.memoryWarning，其余事件名原样透传。
    private fun resolveGlobalsEventName(eventName: String): String {
        return when (eventName) {
            "memoryWarning" -> "TUNIMemoryWarningManager.memoryWarning"
            else -> eventName
        }
    }

    /**
     * Blocks the caller until the channel callback has run on the runtime thread.
     */
    fun dispatchEventChannel(event: Any?) {
        val callback = eventChannelCallback ?: return
        runOnRuntimeThread(wait = true) {
            helper.callFunction(runtime, callback, event)
        }
    }

    fun dispatchRNListener(plugin: String, methodName: String, data: Any?) {
        // The listener map is read inside the runtime block, so listeners added or removed before
        // the block runs are taken into account. The call waits for all of them.
        runOnRuntimeThread(wait = true) {
            val callbacks = rnListeners[buildRnListenerKey(plugin, methodName)] ?: return@runOnRuntimeThread
            callbacks.values.forEach { callback ->
                helper.callFunction(runtime, callback, data)
            }
        }
    }

    fun logDisposeError(runId: String, message: String?) {
        GZLLog.w(
            "ThingScriptV8BridgeHost",
            "dispose error, runId=$runId, message=$message"
        )
    }

    /**
     * Callbacks are released and their maps cleared, so runtime blocks already queued for timers
     * find no entry and return early. A thread already waiting in awaitRunResult keeps its latch
     * and simply times out.
     */
    fun destroy() {
        eventChannelCallback?.let(helper::releaseObject)
        globalEventCallback?.let(helper::releaseObject)
        eventChannelCallback = null
        globalEventCallback = null
        rnListeners.values.forEach { callbacks -> callbacks.values.forEach(helper::releaseObject) }
        rnListeners.clear()
        timeoutTasks.values.forEach { it.cancel(true) }
        intervalTasks.values.forEach { it.cancel(true) }
        timeoutTasks.clear()
        intervalTasks.clear()
        timeoutCallbacks.values.forEach(helper::releaseObject)
        intervalCallbacks.values.forEach(helper::releaseObject)
        timeoutCallbacks.clear()
        intervalCallbacks.clear()
        timerExecutor.shutdownNow()
        runLatches.clear()
        runResults.clear()
    }

    /**
     * An array size of zero or less, including for a null array, gives an empty list.
     */
    private fun extractArguments(
        arguments: V8Object?
    ): List<Any?> {
        val size = helper.getJSArraySize(arguments)
        if (size <= 0) return emptyList()
        return buildList(size) {
            for (index in 0 until size) {
                add(normalizeParamValue(helper.getFromArrayWithIndex(arguments, index)))
            }
        }
    }

    /**
     * A string that is not JSON is handed to JS as the raw string instead of failing.
     */
    private fun parseForJs(result: String?): Any? {
        return runCatching { JSON.parse(result) }.getOrElse { result }
    }

    /**
     * Success unless errorCode is a non-zero value. A missing errorCode reads as 0, and unparsable
     * or null input defaults to true. For example, {"errorCode":-7} selects "fail".
     */
    private fun isSuccessResult(result: String?): Boolean {
        return runCatching {
            JSONObject.parseObject(result).getIntValue("errorCode") == 0
        }.getOrDefault(true)
    }

    private fun dispatchLegacyCallbackObjectResult(
        callbackRef: V8Object,
        callbackMethod: String,
        result: String
    ) {
        // The twin is released exactly once on every path: in this finally when the runnable runs,
        // even if the engine has stopped, or below when scheduling is rejected.
        val runnable = Runnable {
            try {
                if (helper.isEngineRunning(runtime) && !helper.isReleased(callbackRef)) {
                    val parsed = parseForJs(result)
                    val callbackFunc = helper.getFromArrayWithIndex(callbackRef, callbackMethod)
                    try {
                        helper.callFunction(runtime, callbackFunc, parsed)
                    } finally {
                        helper.releaseObject(callbackFunc)
                    }
                }
            } finally {
                helper.releaseObject(callbackRef)
            }
        }
        val scheduled = tryRunOnRuntimeThread(
            wait = false
        ) {
            runnable.run()
        }
        if (!scheduled) {
            helper.releaseObject(callbackRef)
        }
    }

    private fun dispatchLegacyCallbackIdResult(
        callbackId: String,
        callbackMethod: String,
        result: String
    ) {
        runOnRuntimeThread {
            if (!helper.isEngineRunning(runtime)) return@runOnRuntimeThread
            // JSON-encoding both values turns them into quoted JS string literals. For example,
            // the result {"a":1} arrives as the string "{\"a\":1}", not as an object, and quotes
            // inside it cannot break the script.
            val resultLiteral = JSONObject.toJSONString(result)
            val callbackLiteral = JSONObject.toJSONString(callbackId)
            helper.executeVoidScript(
                runtime,
                """
                (function() {
                  if (window.gzlJSBridge && typeof window.gzlJSBridge.$callbackMethod === 'function') {
                    window.gzlJSBridge.$callbackMethod($callbackLiteral, $resultLiteral);
                  }
                })();
                """.trimIndent(),
                "thing_script_legacy_async_callback.js"
            )
        }
    }

    /**
     * Strings must parse as a JSON object, and other JSON or bad text gives null. A V8 value that
     * is not read as a map, such as an array, also gives null.
     */
    private fun toParamMap(arguments: Any?): Map<String, Any?>? {
        return when (arguments) {
            null -> null
            is Map<*, *> -> arguments.entries.associate { (key, value) ->
                key.toString() to normalizeParamValue(value)
            }

            is String -> runCatching { JSONObject.parseObject(arguments).toMutableMap() }.getOrNull()
            is V8Object -> readV8ObjectAsPlainValue(arguments) as? Map<String, Any?>
            else -> null
        }
    }

    /**
     * Recursively turns map keys into strings and arrays into lists. V8 values are either kept as
     * functions or flattened and released.
     */
    private fun normalizeParamValue(value: Any?): Any? {
        return when (value) {
            null -> null
            is Map<*, *> ->
                value.entries.associate { (key, item) ->
                    key.toString() to normalizeParamValue(item)
                }

            is List<*> -> value.map(::normalizeParamValue)
            is Array<*> -> value.map(::normalizeParamValue)
            is V8Object -> preserveJsCallableOrReadPlainValue(value)
            else -> value
        }
    }

    private fun preserveJsCallableOrReadPlainValue(value: V8Object): Any? {
        if (helper.isJSFunction(value)) {
            return try {
                // The returned twin is owned by whoever receives the params. Nothing in this class
                // releases it later.
                helper.twin(value) as V8Object
            } finally {
                // 只保留 twin 出的持久引用，原始引用立即释放。
                helper.releaseObject(value)
            }
        }
        return readV8ObjectAsPlainValue(value)
    }

    /**
     * The handle is released whether or not stringify and parse succeed.
     */
    private fun readV8ObjectAsPlainValue(value: V8Object): Any? {
        val parsed = runCatching {
            helper.stringify(value)?.let(JSON::parse)
        }.getOrNull()
        helper.releaseObject(value)
        return parsed
    }

    /**
     * Example: "cam" and "onFrame" give "cam#onFrame". A '#' inside plugin or methodName would
     * shift the split in removeRNListener.
     */
    private fun buildRnListenerKey(plugin: String, methodName: String): String = "$plugin#$methodName"

    /**
     * Drops the scheduling result. Callers that must release handles on rejection use
     * tryRunOnRuntimeThread directly.
     */
    private fun runOnRuntimeThread(wait: Boolean = false, block: () -> Unit) {
        tryRunOnRuntimeThread(wait, block)
    }

    /**
     * There are three paths: inline on the owner thread, fire-and-forget, or post and block
     * without a time limit until the block finishes. Returns false only when runtimeExecutor
     * rejects the task.
     */
    private fun tryRunOnRuntimeThread(wait: Boolean = false, block: () -> Unit): Boolean {
        if (Thread.currentThread() === ownerThread) {
            block()
            return true
        }
        if (!wait) {
            return try {
                runtimeExecutor.execute(block)
                true
            } catch (error: RejectedExecutionException) {
                false
            }
        }
        val latch = CountDownLatch(1)
        return try {
            runtimeExecutor.execute {
                try {
                    block()
                } finally {
                    // Counted down in finally, so a throwing block still frees the waiting caller.
                    latch.countDown()
                }
            }
            latch.await()
            true
        } catch (error: RejectedExecutionException) {
            false
        }
    }
}
