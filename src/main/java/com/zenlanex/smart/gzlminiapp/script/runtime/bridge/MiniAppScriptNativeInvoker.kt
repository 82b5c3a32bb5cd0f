/*
 * Routes script-runtime calls to a mini app's native side and always answers with a JSON result
 * string. There are two kinds of target: TTT kit APIs reached through the mini app's public API
 * channel, and React Native module methods reached through an RN bridge class loaded by
 * reflection. Each call first points the host state at this mini app. The RN path resolves the
 * module class, then normalizes, checks and pads the arguments into a V8 array. It calls the
 * bridge with callbacks that fill one-slot holders and open a latch, and `finishRnInvokeAwaiting`
 * merges the synchronous return value with those callbacks within the timeout. When the caller
 * supplies a V8 runtime, the mini app's `jsEnv` is swapped for a proxy during the synchronous
 * bridge call, under one lock shared by every instance.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.zenlanex.smart.gzlminiapp.core.api.IServiceJSEnvironment
import com.zenlanex.smart.gzlminiapp.core.api.bridge.RNBridgeProtocol
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback2
import com.zenlanex.smart.gzlminiapp.core.api.js_engine.JSHelper
import com.zenlanex.smart.gzlminiapp.core.api.lifecycle.GZLLifecycleManager
import com.zenlanex.smart.gzlminiapp.core.api.utils.GZLLog
import com.zenlanex.smart.gzlminiapp.core.app.GZLMiniAppManager
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.script.api.InvokeRNMethodOptions
import com.zenlanex.smart.gzlminiapp.script.api.InvokeTTTMethodOptions
import com.zenlanex.smart.gzlminiapp.script.api.ResultBean
import com.zenlanex.smart.gzlminiapp.script.runtime.ScriptResultParser
import com.zenlanex.smart.gzlminiapp.script.runtime.context.ScriptRuntimeContext
import com.zenlanex.smart.gzlminiapp.script.runtime.resolveInvokeTimeoutMs
import com.zenlanex.smart.gzlminiapp.webview.js_engine.wrapper_v8.WrapperV8Helper
import com.thing.smart.v8.V8
import com.thing.smart.v8.V8Object
import com.calverex.smart.framework.util.AppUtils
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * Stateless apart from the companion lock, so one instance can serve many calls; each call creates
 * its own holders, latch and, when needed, its own V8 runtime.
 */
class MiniAppScriptNativeInvoker : ScriptNativeInvoker {
    companion object {
        private const val TAG = "MiniAppScriptNativeInvoker"
        /** RN 桥实现类，由 miniapp_rnbridge 模块提供，运行时反射加载 */
        private const val SCRIPT_RUNTIME_RN_BRIDGE_CLASS = "com.zenlanex.smart.gzlminiapp.miniapp_rnbridge.ScriptRuntimeRNBridgeCore"
        /**
         * Kit used by `invokeTTT` when the options carry no kit name.
         */
        private const val DEFAULT_TTT_KIT = "BaseKit"
        /**
         * Exact scalar text that `normalizeBridgeResult` maps to a failure instead of a success
         * `raw` value.
         */
        private const val TRCT_MOCK_RN_FAILURE_CALLBACK_TEXT = "RN method invoked failure callback"

        /** RN 参数含不可 JSON 序列化元素时的错误码与错误信息 */
        private const val RN_INVOKE_ERR_WHITELIST_CODE = -1
        private const val RN_INVOKE_ERR_WHITELIST_MSG = "arguments element not JSON-serializable"

        /** RN callback onFail 的失败码 */
        private const val ERROR_CODE_RN_CALLBACK_ON_FAIL = -13

        /** RN callback onFail 的 payload 为 React Native Promise reject（`code` / `message` 等）时的失败码 */
        private const val ERROR_CODE_RN_PROMISE_REJECT = -14

        /** 串行化对 MiniApp jsEnv 的临时替换与恢复 */
        private val JS_ENV_OVERRIDE_LOCK = Any()
    }

    /**
     * 以调用方已构建的 JS 数组调用 RN 方法，复用调用方的 [sharedJsHelper] 与 [sharedRuntime]。
     */
    internal fun invokeRNRawWithJsArray(
        context: ScriptRuntimeContext,
        nativeName: String,
        methodName: String,
        arguments: V8Object,
        timeoutMs: Long?,
        sharedJsHelper: JSHelper<V8, V8Object>,
        sharedRuntime: V8,
        sharedRuntimeExecutor: ExecutorService?
    ): String {
        // Both RN entry points and `invokeTTTRaw` throw instead of returning JSON when the context
        // has no mini app.
        val miniApp = context.miniApp ?: throw IllegalArgumentException("miniApp is null")
        // Runs before class resolution, so the host state is updated even when the call later
        // fails with -7.
        syncMiniAppHostStateForNativeInvoke(context, miniApp, "RN", "$nativeName.$methodName")
        val resolvedClassName = resolveRnClassName(context, nativeName, methodName)
        if (resolvedClassName == null) {
            return JSON.toJSONString(ResultBean.failure<Any>(-7, "RN className not found for nativeName: $nativeName"))
        }
        // One-slot arrays let the anonymous callback write results that this method reads after
        // the latch. Whichever callback fires first opens the single-count latch.
        val resultHolder = arrayOfNulls<String>(1)
        val errorHolder = arrayOfNulls<String>(1)
        val latch = CountDownLatch(1)
        var onFailureJson: String? = null
        var bridgeInvoked = false
        // The block yields failure JSON when no bridge can be built; otherwise it yields
        // `callRNApi`'s synchronous return, which `finishRnInvokeAwaiting` later treats as the
        // synchronous payload.
        onFailureJson = withScopedMiniAppRuntimeOverride(
            miniApp,
            sharedRuntime,
            sharedRuntimeExecutor
        ) {
            // Built inside the override scope, so while `callRNApi` runs synchronously the bridge
            // sees the proxied `jsEnv` with the caller's runtime.
            val rnBridge = createRNBridge(miniApp, sharedJsHelper)
            if (rnBridge == null) {
                JSON.toJSONString(ResultBean.failure<Any>(-7, "RN bridge not found"))
            } else {
                bridgeInvoked = true
                rnBridge.callRNApi(
                    nativeName,
                    methodName,
                    resolvedClassName,
                    object : IGZLResultCallback2<String> {
                        override fun onSuccess(payload: String?) {
                            resultHolder[0] = payload
                            latch.countDown()
                        }

                        override fun onFail(payload: String?) {
                            errorHolder[0] = payload
                            latch.countDown()
                        }
                    },
                    arguments
                )
            }
        }

        // `bridgeInvoked` is false only on the no-bridge branch, and that branch always produces
        // JSON, so the throw is a guard.
        if (!bridgeInvoked) {
            return onFailureJson ?: throw IllegalArgumentException("bridge not found must produce JSON")
        }

        // The argument count drives overload matching in the later checks; if the array size
        // cannot be read, 0 is used and only zero-argument or Promise-only overloads match.
        val jsArgCount = try { sharedJsHelper.getJSArraySize(arguments) } catch (_: Exception) { 0 }
        return finishRnInvokeAwaiting(
            resolvedClassName,
            methodName,
            jsArgCount,
            onFailureJson,
            resultHolder,
            errorHolder,
            latch,
            timeoutMs
        )
    }

    /**
     * `callRNApi` 同步返回 null 且需等待异步回调时，按反射结果给出失败原因：
     * 类不可加载、非 BaseJavaModule、方法不存在或参数个数不匹配。
     */
    private fun coalesceOrInferNullSyncJson(fqcn: String, methodName: String, jsArgCount: Int): String {
        // Every branch returns a failure; the checks only choose the code. Unloadable class or
        // non-BaseJavaModule gives -7, no method of that name gives -11, no arity match gives -12,
        // and anything else gives -7.
        val clazz = loadClassSafely(fqcn)
            ?: return invokerSideFailureJson(-7, "RN class not loadable")
        if (!BaseJavaModule::class.java.isAssignableFrom(clazz)) {
            return invokerSideFailureJson(-7, "ReactNative module isn't API module (need BaseJavaModule)")
        }
        val methods = clazz.methods.filter { it.name == methodName }
        if (methods.isEmpty()) return invokerSideFailureJson(-11, "method not found")
        // A trailing Promise is filled by the bridge rather than by JS, so for example 2 JS
        // arguments match both `(String, ReadableMap)` and `(String, ReadableMap, Promise)`.
        val argCountOk = methods.any { m ->
            val params = m.parameterTypes
            when {
                jsArgCount == params.size -> true
                jsArgCount + 1 == params.size && params.isNotEmpty() && params.last() == Promise::class.java -> true
                else -> false
            }
        }
        if (!argCountOk) return invokerSideFailureJson(-12, "RN method argument count mismatch")
        return invokerSideFailureJson(-7, "RN invoke failed")
    }

    private fun invokerSideFailureJson(errorCode: Int, errorMsg: String): String {
        // Unlike the `ResultBean` helpers, this writes a bare two-key object, which
        // `isRnInvokeFailurePayloadFromBridge` and `normalizeBridgeResult` recognize by its
        // `errorCode` key.
        return JSON.toJSONString(mapOf("errorCode" to errorCode, "errorMsg" to errorMsg))
    }

    /**
     * payload 为含非 0 `errorCode` 的 JSON 对象时，视为桥返回的失败包。
     */
    private fun isRnInvokeFailurePayloadFromBridge(payload: String): Boolean {
        if (payload.isBlank()) return false
        // Parse errors, non-object JSON and a missing `errorCode` all count as not a failure;
        // `{"errorCode":0}` is also not a failure.
        return runCatching {
            val o = JSON.parseObject(payload) ?: return false
            (o.getInteger("errorCode") ?: return false) != 0
        }.getOrDefault(false)
    }

    /**
     * 匹配到的目标方法带 Callback 或末位为 Promise 时需等待异步回调；类或方法无法确定时默认等待。
     */
    private fun shouldAwaitRnAsyncResult(fqcn: String, methodName: String, jsArgCount: Int): Boolean {
        // Defaults to waiting, so a class or overload that cannot be inspected gets the full
        // timeout rather than an early answer.
        val clazz = loadClassSafely(fqcn) ?: return true
        val m = clazz.methods.filter { it.name == methodName }
            .firstOrNull {
                val p = it.parameterTypes
                when {
                    jsArgCount == p.size -> true
                    jsArgCount + 1 == p.size && p.isNotEmpty() && p.last() == Promise::class.java -> true
                    else -> false
                }
            } ?: return true
        val p = m.parameterTypes
        // A Callback parameter in any position counts, but a Promise counts only in last place,
        // matching how the overload was chosen above.
        return p.any { it == Callback::class.java } ||
            (p.isNotEmpty() && p.last() == Promise::class.java)
    }

    /**
     * RN 调用发出后：依次取 onFail、onSuccess 的结果，再按同步返回值 [onSuccessPayload] 与是否需等待异步回调决定最终结果。
     */
    private fun finishRnInvokeAwaiting(
        resolvedClassName: String,
        methodName: String,
        jsArgCount: Int,
        onSuccessPayload: String?,
        resultHolder: Array<String?>,
        errorHolder: Array<String?>,
        latch: CountDownLatch,
        timeoutMs: Long?
    ): String {
        // Zero-timeout check that never blocks; it catches callbacks that already fired during the
        // synchronous `callRNApi`. An onFail payload takes priority over onSuccess.
        latch.await(0, TimeUnit.MILLISECONDS)
        if (errorHolder[0] != null) {
            return jsonForRnOnFailFromBridge(errorHolder[0])
        }
        if (resultHolder[0] != null) {
            return normalizeBridgeResult(resultHolder[0], -7, "RN invoke failed")
        }
        // Computed before the null check because both later branches depend on it.
        val needLongerAwait = shouldAwaitRnAsyncResult(resolvedClassName, methodName, jsArgCount)
        // A null synchronous return with no callback yet ends at once: a plain method is
        // normalized as the literal text `null`, and an async-style method gets a reflective
        // diagnosis instead of waiting.
        if (onSuccessPayload == null) {
            if (!needLongerAwait) {
                return normalizeBridgeResult("null", -7, "RN invoke failed")
            }
            return coalesceOrInferNullSyncJson(resolvedClassName, methodName, jsArgCount)
        }
        // A failure package returned synchronously by the bridge is passed through untouched,
        // without waiting for callbacks.
        if (isRnInvokeFailurePayloadFromBridge(onSuccessPayload)) {
            return onSuccessPayload
        }
        if (!needLongerAwait) {
            return normalizeBridgeResult(onSuccessPayload, -7, "RN invoke failed")
        }
        // Short grace wait for callbacks that fire just after the synchronous return, before
        // committing to the long wait.
        latch.await(5L, TimeUnit.MILLISECONDS)
        if (errorHolder[0] != null) {
            return jsonForRnOnFailFromBridge(errorHolder[0])
        }
        if (resultHolder[0] != null) {
            return normalizeBridgeResult(resultHolder[0], -7, "RN invoke failed")
        }
        // The remaining budget subtracts the 5 ms already spent and is clamped at 0; for example,
        // a resolved timeout of 3000 ms waits at most 2995 ms more, and a timeout of 3 ms waits 0
        // ms. A closed latch at that point yields -6.
        if (!latch.await((resolveInvokeTimeoutMs(timeoutMs) - 5L).coerceAtLeast(0L), TimeUnit.MILLISECONDS)) {
            return JSON.toJSONString(ResultBean.failure<Any>(-6, "RN invoke timeout"))
        }
        if (errorHolder[0] != null) {
            return jsonForRnOnFailFromBridge(errorHolder[0])
        }
        if (resultHolder[0] != null) {
            return normalizeBridgeResult(resultHolder[0], -7, "RN invoke failed")
        }
        // The latch opened but both holders are still null, meaning a callback delivered a null
        // payload, so the synchronous payload is used as the result.
        return normalizeBridgeResult(onSuccessPayload, -7, "RN invoke failed")
    }

    /**
     * 递归规范化业务参数：[Map] 的键统一转为字符串（null 键为 `""`），[List] 逐项规范化。
     */
    private fun normalizeRnArguments(arguments: List<Any?>): List<Any?> = arguments.map { normalizeRnBusinessArg(it) }

    /**
     * Map keys are stringified recursively, with a null key becoming an empty string; only Map and
     * List are walked, so maps nested inside arrays keep their original keys.
     */
    private fun normalizeRnBusinessArg(value: Any?): Any? {
        return when (value) {
            is Map<*, *> -> value.entries.associate { (k, v) ->
                (k?.toString() ?: "") to normalizeRnBusinessArg(v)
            }
            is List<*> -> value.map { normalizeRnBusinessArg(it) }
            else -> value
        }
    }

    /**
     * 返回首个不可 JSON 序列化元素对应的错误信息；全部可序列化时返回 null。用于 [invokerSideFailureJson] 的 `errorMsg`。
     */
    private fun firstDisallowedJsonShapeForLightweightRn(value: Any?): String? {
        // Returns the shared message for the first offending value in depth-first order, or null.
        // Allowed leaves are null, String, Number, Boolean and Char.
        return when {
            value == null -> null
            value is String || value is Number || value is Boolean || value is Char -> null
            // After normalization, a non-String key can survive only inside an Array element,
            // because `normalizeRnBusinessArg` does not descend into arrays.
            value is Map<*, *> -> {
                for ((k, v) in value.entries) {
                    if (k != null && k !is String) {
                        return RN_INVOKE_ERR_WHITELIST_MSG
                    }
                    firstDisallowedJsonShapeForLightweightRn(v)?.let { return it }
                }
                null
            }
            value is List<*> -> {
                for (e in value) {
                    firstDisallowedJsonShapeForLightweightRn(e)?.let { return it }
                }
                null
            }
            value is Array<*> -> {
                for (e in value) {
                    firstDisallowedJsonShapeForLightweightRn(e)?.let { return it }
                }
                null
            }
            else -> RN_INVOKE_ERR_WHITELIST_MSG
        }
    }

    private fun isAsyncControlParamType(type: Class<*>): Boolean {
        return type == Promise::class.java || type.name == "com.facebook.react.bridge.Callback"
    }

    /**
     * 若没有同名方法能直接以 [baseArgs] 的个数调用，则选所需 JS 参数最少的重载，按其形参类型为缺少的参数补占位值；
     * 无法补齐时原样返回 [baseArgs]。
     */
    private fun padLightweightRnInvokeArgsIfNeeded(
        helper: JSHelper<V8, V8Object>,
        runtime: V8,
        fqcn: String,
        methodName: String,
        baseArgs: List<Any?>
    ): List<Any?> {
        // Returns the list unchanged when the class or method is missing, when any overload
        // already fits, or when a needed placeholder cannot be built, so padding never drops or
        // reorders caller arguments.
        val clazz = loadClassSafely(fqcn) ?: return baseArgs
        val methods = clazz.methods.filter { it.name == methodName }
        if (methods.isNotEmpty()) {
            val alreadyRoutable = methods.any { m -> canLightweightInvokeWithoutPadding(m, baseArgs.size) }
            if (alreadyRoutable) return baseArgs
        }
        val candidates: List<Triple<Method, Int, Array<Class<*>>>> = methods.mapNotNull { m ->
            val expected = computeJsArgCountExpectedBeforeBridge(m)
            // Overloads needing the same number of JS arguments or fewer cannot be helped by
            // appending, so only overloads expecting more are considered.
            if (expected <= baseArgs.size) return@mapNotNull null
            Triple(m, expected, m.parameterTypes)
        }
        if (candidates.isEmpty()) return baseArgs
        // Picks the overload needing the fewest JS arguments, with ties broken by fewer
        // parameters. Example with 1 argument: `(String, Callback, Promise)` expects 2 and beats
        // `(String, ReadableMap, Callback)`, which expects 3, so one no-op Callback is appended at
        // index 1.
        val (_, bestJsCount, bestParams) = candidates.minWith(
            compareBy<Triple<Method, Int, Array<Class<*>>>> { it.second }.thenBy { it.third.size }
        )
        val out = baseArgs.toMutableList()
        // The chosen overload's parameter types give the placeholder type for each missing
        // position; `bestJsCount` never exceeds the parameter count, so the indexing stays in
        // range.
        for (paramIndex in baseArgs.size until bestJsCount) {
            val t = bestParams[paramIndex]
            out.add(
                lightweightPadElementForReactType(helper, runtime, t) ?: return baseArgs
            )
        }
        return out
    }

    /**
     * A trailing Promise is supplied by the bridge, so `(String, Promise)` expects 1 JS argument
     * and `()` expects 0.
     */
    private fun computeJsArgCountExpectedBeforeBridge(m: Method): Int {
        val p = m.parameterTypes
        if (p.isEmpty()) return 0
        return when {
            p.last() == Promise::class.java -> p.size - 1
            else -> p.size
        }
    }

    /**
     * [jsArraySize] 个 JS 参数是否无需补位即可匹配 [m]（末位 Promise 不占 JS 参数）。
     */
    private fun canLightweightInvokeWithoutPadding(m: Method, jsArraySize: Int): Boolean {
        val p = m.parameterTypes
        // A zero-parameter method accepts only an empty argument list.
        if (p.isEmpty()) return jsArraySize == 0
        return when {
            jsArraySize == p.size -> true
            jsArraySize + 1 == p.size && p.last() == Promise::class.java -> true
            else -> false
        }
    }

    /**
     * 按形参类型生成占位值：[com.facebook.react.bridge.Callback] → 空函数；
     * [com.facebook.react.bridge.ReadableMap] → `{}`；其它类型返回 null。
     */
    private fun lightweightPadElementForReactType(
        helper: JSHelper<V8, V8Object>,
        runtime: V8,
        t: Class<*>
    ): Any? {
        // Callback matches by assignability, but ReadableMap only by exact type. Any other type
        // yields null, which makes the caller abandon padding.
        return when {
            Callback::class.java.isAssignableFrom(t) ->
                createNoopJsFunctionForRnCallback(helper, runtime)
            t == ReadableMap::class.java ->
                helper.toJSObject(runtime, emptyMap<String, Any?>()) as V8Object
            else -> null
        }
    }

    private fun createNoopJsFunctionForRnCallback(helper: JSHelper<V8, V8Object>, runtime: V8): V8Object? {
        // A nanoTime suffix gives each call its own global name, so concurrent or repeated padding
        // in one runtime does not collide.
        val n = "__gzl_lw_rn_cb_${System.nanoTime()}"
        helper.executeVoidScript(
            runtime,
            """
            (function(){
              var g = typeof globalThis !== 'undefined' ? globalThis : this;
              g['$n'] = function(){};
            })();
            """.trimIndent(),
            "gzl_lightweight_rn_pad.js"
        )
        // The function is defined globally by script and then fetched through the global object.
        // Failure to obtain that object yields null, which cancels padding.
        val global: V8Object? = try {
            @Suppress("DEPRECATION")
            runtime.getObject("globalThis") ?: runtime.getObject("global")
        } catch (_: Exception) {
            null
        }
        if (global == null) return null
        return try {
            // The global property is deleted after the handle is taken, so no global name is left
            // behind while the returned V8Object still refers to the function. The global handle
            // is released on both paths.
            val fn = helper.getValue(global, n) as? V8Object
            helper.executeVoidScript(
                runtime,
                "delete (typeof globalThis !== 'undefined' ? globalThis : this)['$n'];",
                "gzl_lightweight_rn_pad.js"
            )
            helper.releaseObject(global)
            fn
        } catch (_: Exception) {
            helper.releaseObject(global)
            null
        }
    }

    /**
     * Both RN and TTT calls run this first, so the mini app is always made the manager's current
     * mini app, even when no activity is found.
     */
    private fun syncMiniAppHostStateForNativeInvoke(
        context: ScriptRuntimeContext,
        miniApp: MiniApp,
        invokeType: String,
        targetName: String
    ) {
        val activity = resolveCurrentActivityForRnInvoke(context)
        // Reference comparison avoids reassigning the same activity. Resume and `windowEnv` are
        // applied only when an activity was found.
        if (activity != null && miniApp.currentActivity !== activity) {
            miniApp.currentActivity = activity
        }
        GZLMiniAppManager.getInstance().setCurMiniApp(miniApp)
        if (activity != null) {
            miniApp.onActivityResume(activity)
            miniApp.windowEnv = true
        }
        GZLLog.i(
            "ThingScript",
            "syncMiniAppHostState type=$invokeType target=$targetName hasActivity=${activity != null} deviceId=${context.deviceId} groupId=${context.groupId} miniAppId=${miniApp.miniAppId} curMiniAppMatches=${GZLMiniAppManager.getInstance().curMiniApp === miniApp}"
        )
    }

    private fun resolveCurrentActivityForRnInvoke(context: ScriptRuntimeContext): Activity? {
        // The held container's activity is preferred; the lifecycle manager's top activity is the
        // fallback, and the result is null if neither is available.
        val containerHolder = context.containerRef
        val fromContainer = extractActivity(containerHolder.get())
        if (fromContainer != null) return fromContainer
        return GZLLifecycleManager.getInstance().getTopActivity()
    }

    private fun extractActivity(container: Any?): Activity? {
        if (container == null) return null
        // Support and platform fragments give their host activity, a View is resolved through its
        // context, and any other type gives null.
        return when (container) {
            is Activity -> container
            is Fragment -> container.activity
            is android.app.Fragment -> container.activity
            is View -> extractActivity(container.context)
            is Context -> extractActivity(container)
            else -> null
        }
    }

    private fun extractActivity(context: Context): Activity? {
        var current: Context? = context
        // Walks the `baseContext` chain, stopping at the first Activity. The final cast covers a
        // non-wrapper context, which gives null unless it is an Activity.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return current as? Activity
    }

    private fun loadClassSafely(fqcn: String): Class<*>? {
        // The loaders are tried in order with duplicates removed; `Class.forName` with the default
        // loader is the last resort, and null means no loader could find the class.
        val loaders = listOfNotNull(
            runCatching { AppUtils.getClassLoader() }.getOrNull(),
            Thread.currentThread().contextClassLoader,
            javaClass.classLoader
        ).distinct()
        for (loader in loaders) {
            try {
                return loader.loadClass(fqcn)
            } catch (_: Throwable) {
                // continue
            }
        }
        return runCatching { Class.forName(fqcn) }.getOrNull()
    }

    override fun invokeTTT(
        context: ScriptRuntimeContext,
        options: InvokeTTTMethodOptions
    ): ResultBean<Map<String, Any?>> {
        val raw = invokeTTTRawBlocking(
            context,
            options.kitName ?: DEFAULT_TTT_KIT,
            options.methodName,
            options.params,
            options.timeoutMs
        )
        // The blocking variant is used, so this call holds the current thread for up to the
        // resolved timeout.
        return ScriptResultParser.parse(raw)
    }

    private fun invokeTTTRawBlocking(
        context: ScriptRuntimeContext,
        kitName: String,
        methodName: String,
        params: Map<String, Any?>?,
        timeoutMs: Long?
    ): String {
        // The same holder and latch pattern as the RN path, but with a single full-length wait and
        // no synchronous result.
        val holder = arrayOfNulls<String>(1)
        val errorHolder = arrayOfNulls<String>(1)
        val latch = CountDownLatch(1)
        invokeTTTRaw(
            context = context,
            kitName = kitName,
            methodName = methodName,
            params = params,
            timeoutMs = timeoutMs,
            success = {
                holder[0] = it
                latch.countDown()
            },
            fail = {
                errorHolder[0] = it
                latch.countDown()
            }
        )
        if (!latch.await(resolveInvokeTimeoutMs(timeoutMs), TimeUnit.MILLISECONDS)) {
            return JSON.toJSONString(ResultBean.failure<Any>(-6, "TTT invoke timeout"))
        }
        // A fail payload takes precedence over success; the -7 fallback is only a guard, because
        // `invokeTTTRaw` always passes non-null text to both lambdas.
        return errorHolder[0] ?: holder[0] ?: JSON.toJSONString(ResultBean.failure<Any>(-7, "TTT invoke failed"))
    }

    override fun invokeTTTRaw(
        context: ScriptRuntimeContext,
        kitName: String,
        methodName: String,
        params: Map<String, Any?>?,
        timeoutMs: Long?,
        success: (String) -> Unit,
        fail: (String) -> Unit
    ) {
        val miniApp = context.miniApp ?: throw IllegalArgumentException("miniApp is null")
        syncMiniAppHostStateForNativeInvoke(context, miniApp, "TTT", "$kitName.$methodName")
        // A null or empty params map is sent as null instead of `{}`. Null payloads from the
        // channel are replaced with -7 failure JSON before reaching `success` or `fail`.
        miniApp.pluginUniContext.publicApiChannel.callAsync(
            kitName,
            methodName,
            params?.takeIf { it.isNotEmpty() }?.let { JSON.toJSONString(it) },
            { success(it ?: JSON.toJSONString(ResultBean.failure<Any>(-7, "TTT invoke failed"))) },
            { fail(it ?: JSON.toJSONString(ResultBean.failure<Any>(-7, "TTT invoke failed"))) }
        )
    }

    override fun invokeRN(
        context: ScriptRuntimeContext,
        options: InvokeRNMethodOptions
    ): ResultBean<Map<String, Any?>> {
        // No shared helper or runtime is passed, so each call builds and destroys its own V8
        // runtime and no `jsEnv` swap happens.
        return ScriptResultParser.parse(
            invokeRNRaw(
                context = context,
                nativeName = options.nativeName,
                methodName = options.methodName,
                arguments = options.arguments,
                timeoutMs = options.timeoutMs,
                sharedJsHelper = null,
                sharedRuntime = null,
                sharedRuntimeExecutor = null
            )
        )
    }

    /**
     * * 若同时传入 [sharedJsHelper] 与 [sharedRuntime]，则**不**新建 [WrapperV8Helper]，
     *   直接复用调用方的 helper 与 V8 runtime。
     * * 两者须**同进同退**（要么都传、要么都不传）。
     */
    override fun invokeRNRaw(
        context: ScriptRuntimeContext,
        nativeName: String,
        methodName: String,
        arguments: List<Any?>,
        timeoutMs: Long?,
        sharedJsHelper: JSHelper<V8, V8Object>?,
        sharedRuntime: V8?,
        sharedRuntimeExecutor: ExecutorService?
    ): String {
        val miniApp = context.miniApp ?: throw IllegalArgumentException("miniApp is null")
        syncMiniAppHostStateForNativeInvoke(context, miniApp, "RN", "$nativeName.$methodName")
        val useSharedV8 = sharedJsHelper != null && sharedRuntime != null
        // The mismatch check comes after the host-state sync but before any runtime is created, so
        // an early return here leaves nothing to destroy.
        if ((sharedJsHelper != null) != (sharedRuntime != null)) {
            return JSON.toJSONString(
                ResultBean.failure<Any>(
                    -7,
                    "invokeRNRaw: sharedJsHelper and sharedRuntime must both be set or both null"
                )
            )
        }
        // The helper and runtime are created here only when not shared; `runtimeOwned` records
        // that this method must destroy the runtime in `finally`.
        val jsHelperOwned = if (useSharedV8) null else WrapperV8Helper()
        val jsHelper: JSHelper<V8, V8Object> = sharedJsHelper ?: jsHelperOwned!!
        val runtimeOwned = !useSharedV8
        val runtime = if (useSharedV8) sharedRuntime!! else jsHelper.createJSRuntime()
        try {
            val resolvedClassName = resolveRnClassName(context, nativeName, methodName)
            if (resolvedClassName == null) {
                return JSON.toJSONString(ResultBean.failure<Any>(-7, "RN className not found for nativeName: $nativeName"))
            }

            // Order matters: keys are normalized first, then shapes are checked, then padding adds
            // V8 placeholder objects, which would fail the shape check if it ran afterwards.
            val normalized = normalizeRnArguments(arguments)
            val bad = normalized.firstNotNullOfOrNull { firstDisallowedJsonShapeForLightweightRn(it) }
            if (bad != null) {
                return invokerSideFailureJson(RN_INVOKE_ERR_WHITELIST_CODE, bad)
            }
            val effectiveArgs =
                padLightweightRnInvokeArgsIfNeeded(jsHelper, runtime, resolvedClassName, methodName, normalized)

            val jsArray = try {
                // A conversion failure is reported with the same -1 code as a disallowed shape.
                jsHelper.toJSArray(runtime, effectiveArgs.toTypedArray()) as? V8Object
            } catch (_: Throwable) {
                return invokerSideFailureJson(RN_INVOKE_ERR_WHITELIST_CODE, RN_INVOKE_ERR_WHITELIST_MSG)
            }

            val resultHolder = arrayOfNulls<String>(1)
            val errorHolder = arrayOfNulls<String>(1)
            val latch = CountDownLatch(1)
            var onFailureJson: String? = null
            var bridgeInvoked = false

            // The `jsEnv` swap happens only with a shared runtime; with a runtime owned by this
            // method, the block runs directly on the mini app's own environment.
            onFailureJson = withScopedMiniAppRuntimeOverride(
                miniApp,
                if (useSharedV8) runtime else null,
                if (useSharedV8) sharedRuntimeExecutor else null
            ) {
                val rnBridgeInner = createRNBridge(miniApp, jsHelper)
                if (rnBridgeInner == null) {
                    JSON.toJSONString(ResultBean.failure<Any>(-7, "RN bridge not found"))
                } else {
                    bridgeInvoked = true
                    rnBridgeInner.callRNApi(
                        nativeName,
                        methodName,
                        resolvedClassName,
                        object : IGZLResultCallback2<String> {
                            override fun onSuccess(payload: String?) {
                                resultHolder[0] = payload
                                latch.countDown()
                            }

                            override fun onFail(payload: String?) {
                                errorHolder[0] = payload
                                latch.countDown()
                            }
                        },
                        jsArray
                    )
                }
            }

            if (!bridgeInvoked) {
                return onFailureJson ?: throw IllegalArgumentException("bridge not found must produce JSON")
            }

            // The padded count is passed, so the async-versus-sync decision uses the overload that
            // padding targeted.
            return finishRnInvokeAwaiting(
                resolvedClassName,
                methodName,
                effectiveArgs.size,
                onFailureJson,
                resultHolder,
                errorHolder,
                latch,
                timeoutMs
            )
        } finally {
            // 仅销毁本方法自建的 runtime；共享 runtime 由调用方负责
            if (runtimeOwned) {
                jsHelper.destroyJSRuntime(runtime)
            }
        }
    }

    /**
     * 优先 [ScriptRuntimeContext] 的 rnModuleFqcnOverride（非空白时）；
     * 其次 baseEnv `rnClassMap`；最后 [RNClassNameResolver.resolve]。
     */
    internal fun resolveRnClassName(
        context: ScriptRuntimeContext,
        nativeName: String,
        methodName: String? = null
    ): String? {
        // Order of precedence: a non-blank context override, then the `rnClassMap` entry in
        // `baseEnv` (only when it is a String), then the resolver. Null means no class could be
        // found.
        context.rnModuleFqcnOverride?.takeIf { it.isNotBlank() }?.let { return it }
        ((context.baseEnv["rnClassMap"] as? Map<*, *>)?.get(nativeName) as? String)?.let { return it }
        return RNClassNameResolver.resolve(nativeName, methodName)
    }

    /**
     * The bridge is built on each call through its `(MiniApp, JSHelper)` constructor. A missing
     * class or a failed construction is logged and gives null, which callers turn into -7 "RN
     * bridge not found".
     */
    private fun createRNBridge(miniApp: MiniApp, helper: JSHelper<V8, V8Object>): RNBridgeProtocol<V8Object>? {
        val clazz = loadRnBridgeClass(SCRIPT_RUNTIME_RN_BRIDGE_CLASS, miniApp, helper) ?: run {
            GZLLog.w(
                TAG,
                "RN bridge class not on classpath: $SCRIPT_RUNTIME_RN_BRIDGE_CLASS. " +
                    "Add dependency on miniapp_rnbridge (com.zenlanex.smart.gzlminiapp:miniapp_rnbridge) to the host app."
            )
            return null
        }
        return runCatching {
            val ctor = clazz.getConstructor(MiniApp::class.java, JSHelper::class.java)
            @Suppress("UNCHECKED_CAST")
            ctor.newInstance(miniApp, helper) as RNBridgeProtocol<V8Object>
        }.onFailure { GZLLog.w(TAG, "RN bridge instantiate failed: ${it.message}") }.getOrNull()
    }

    /**
     * Tries more loaders than `loadClassSafely`, including those of the mini app and the helper,
     * and loads with `initialize = false` so the class initializer does not run during lookup.
     */
    private fun loadRnBridgeClass(fqcn: String, miniApp: MiniApp, helper: JSHelper<*, *>): Class<*>? {
        val loaders = listOfNotNull(
            runCatching { AppUtils.getClassLoader() }.getOrNull(),
            Thread.currentThread().contextClassLoader,
            javaClass.classLoader,
            MiniAppScriptNativeInvoker::class.java.classLoader,
            miniApp.javaClass.classLoader,
            helper.javaClass.classLoader
        ).distinct()
        for (loader in loaders) {
            try {
                return Class.forName(fqcn, false, loader)
            } catch (_: Throwable) {
                // continue
            }
        }
        return runCatching { Class.forName(fqcn) }.getOrNull()
    }

    /**
     * 代理 [delegate]：`runtime()` 返回 [runtimeOverride]；传入执行器时 `getJSWorkerThread()` 返回基于执行器的工作线程；其余调用转发。
     */
    internal fun wrapJsEnvironmentWithRuntimeOverride(
        delegate: IServiceJSEnvironment<*, *>,
        runtimeOverride: Any,
        runtimeExecutorOverride: ExecutorService?
    ): IServiceJSEnvironment<*, *> {
        // The proxy uses the delegate's own class loader when it has one, falling back to the
        // interface's loader.
        val loader = delegate.javaClass.classLoader ?: IServiceJSEnvironment::class.java.classLoader
        val worker = runtimeExecutorOverride?.let {
            // The worker captures the thread that builds the proxy. Without an executor,
            // `getJSWorkerThread` is forwarded to the delegate.
            ExecutorBackedJsWorkerThread(it, Thread.currentThread())
        }
        return Proxy.newProxyInstance(
            loader,
            arrayOf(IServiceJSEnvironment::class.java)
        ) { _, method, args ->
            when {
                // Only zero-argument `runtime()` and `getJSWorkerThread()` are intercepted; every
                // other call, including `Object` methods, is sent to the delegate by reflection.
                method.name == "runtime" && method.parameterCount == 0 -> runtimeOverride
                method.name == "getJSWorkerThread" && method.parameterCount == 0 && worker != null -> worker
                method.declaringClass == Any::class.java -> method.invoke(delegate, *(args ?: emptyArray()))
                else -> method.invoke(delegate, *(args ?: emptyArray()))
            }
        } as IServiceJSEnvironment<*, *>
    }

    /**
     * 执行 [block] 期间临时以代理替换 [MiniApp] 的 jsEnv，结束后恢复原值。
     */
    internal fun <T> withScopedMiniAppRuntimeOverride(
        miniApp: MiniApp,
        runtimeOverride: Any?,
        runtimeExecutorOverride: ExecutorService?,
        block: () -> T
    ): T {
        // Without a runtime override the block runs directly, with no lock taken and no field
        // changed.
        if (runtimeOverride == null) return block()
        // The companion lock serializes swaps across all instances, so two shared-runtime calls
        // cannot overwrite each other's saved `jsEnv`.
        synchronized(JS_ENV_OVERRIDE_LOCK) {
            // If `jsEnv` is null or the field cannot be reached reflectively, the block still
            // runs, but without the proxy.
            val originalJsEnv = miniApp.jsEnv ?: return block()
            val field = runCatching {
                MiniApp::class.java.getDeclaredField("jsEnv").apply { isAccessible = true }
            }.getOrNull() ?: return block()
            field.set(
                miniApp,
                wrapJsEnvironmentWithRuntimeOverride(
                    delegate = originalJsEnv,
                    runtimeOverride = runtimeOverride,
                    runtimeExecutorOverride = runtimeExecutorOverride
                )
            )
            // The original value is restored in `finally`, even if the block throws. The swap
            // therefore covers only the synchronous bridge call; waiting for callbacks happens
            // after restoration.
            return try {
                block()
            } finally {
                field.set(miniApp, originalJsEnv)
            }
        }
    }

    /**
     * 将 RN onFail 的 payload 映射为失败 JSON：已带 `errorCode` 的对象原样返回，
     * Promise reject 形态用 [ERROR_CODE_RN_PROMISE_REJECT]，其它用 [ERROR_CODE_RN_CALLBACK_ON_FAIL]。
     */
    private fun jsonForRnOnFailFromBridge(payload: String?): String {
        // Every path returns failure JSON: blank payloads get -13, and text that cannot be parsed
        // is kept as the message under -13.
        if (payload.isNullOrBlank()) {
            return JSON.toJSONString(ResultBean.failure<Any>(ERROR_CODE_RN_CALLBACK_ON_FAIL, "RN callback onFail"))
        }
        val s = payload.trim()
        return runCatching {
            when (val o = JSON.parse(s)) {
                is JSONObject -> {
                    // An object that already carries `errorCode` is returned as trimmed text.
                    // Other objects get -14 when they look like a Promise reject and -13
                    // otherwise, with the raw text as the message.
                    if (o.containsKey("errorCode")) s
                    else {
                        val c = if (isLikelyReactNativePromiseRejectJson(o)) ERROR_CODE_RN_PROMISE_REJECT else ERROR_CODE_RN_CALLBACK_ON_FAIL
                        JSON.toJSONString(ResultBean.failure<Any>(c, s))
                    }
                }
                is JSONArray -> {
                    // For an array reject, the first element's `message` becomes the error
                    // message, falling back to the full text when that message is absent.
                    if (isLikelyReactNativePromiseRejectJson(o)) {
                        val msg = promiseRejectErrorMsg(o)
                        JSON.toJSONString(ResultBean.failure<Any>(ERROR_CODE_RN_PROMISE_REJECT, msg ?: s))
                    } else {
                        JSON.toJSONString(ResultBean.failure<Any>(ERROR_CODE_RN_CALLBACK_ON_FAIL, s))
                    }
                }
                else -> JSON.toJSONString(ResultBean.failure<Any>(ERROR_CODE_RN_CALLBACK_ON_FAIL, s))
            }
        }.getOrElse {
            JSON.toJSONString(ResultBean.failure<Any>(ERROR_CODE_RN_CALLBACK_ON_FAIL, s))
        }
    }

    private fun normalizeBridgeResult(payload: String?, fallbackErrorCode: Int, fallbackErrorMsg: String): String {
        // Objects with `errorCode` pass through unchanged; other objects, non-reject arrays and
        // scalars are wrapped as success under `raw`. Blank or unparseable payloads become
        // failures with the fallback code.
        if (payload.isNullOrBlank()) return JSON.toJSONString(ResultBean.failure<Any>(fallbackErrorCode, fallbackErrorMsg))
        return runCatching {
            when (val json = JSON.parse(payload)) {
                is JSONObject -> {
                    if (json.containsKey("errorCode")) payload
                    else JSON.toJSONString(ResultBean.success(mapOf("raw" to json)))
                }
                is JSONArray -> {
                    if (isLikelyReactNativePromiseRejectJson(json)) {
                        val msg = promiseRejectErrorMsg(json)
                        JSON.toJSONString(ResultBean.failure<Any>(ERROR_CODE_RN_PROMISE_REJECT, msg ?: payload))
                    } else {
                        JSON.toJSONString(ResultBean.success(mapOf("raw" to json)))
                    }
                }
                else -> {
                    // A parsed JSON string equal to the mock failure text is the only scalar
                    // turned into a failure.
                    if (isTrctMockRnFailureCallbackText(json)) {
                        JSON.toJSONString(ResultBean.failure<Any>(ERROR_CODE_RN_CALLBACK_ON_FAIL, json.toString()))
                    } else {
                        JSON.toJSONString(ResultBean.success(mapOf("raw" to json)))
                    }
                }
            }
        }.getOrElse { JSON.toJSONString(ResultBean.failure<Any>(fallbackErrorCode, payload)) }
    }

    /**
     * RN 失败 callback 可能只传这段纯文本，需映射为 [ERROR_CODE_RN_CALLBACK_ON_FAIL] 而非作为成功的 `raw`。
     */
    private fun isTrctMockRnFailureCallbackText(parsed: Any?): Boolean {
        // Only exact, case-sensitive equality matches.
        return parsed is String && parsed == TRCT_MOCK_RN_FAILURE_CALLBACK_TEXT
    }

    /** RN `Promise.reject` JS 桥接常见形态：`code` / `message` / `userInfo` / `nativeStackAndroid` */
    private fun isLikelyReactNativePromiseRejectJson(parsed: Any?): Boolean {
        // For an array, only the first element is checked. It needs `message`, plus `code` when
        // `nativeStackAndroid` is an array, otherwise both `code` and `userInfo`.
        when (parsed) {
            is JSONArray -> {
                if (parsed.isEmpty()) return false
                val first = parsed[0] as? JSONObject ?: return false
                if (!first.containsKey("message")) return false
                if (first["nativeStackAndroid"] is JSONArray) return first.containsKey("code")
                return first.containsKey("code") && first.containsKey("userInfo")
            }
            is JSONObject -> return !(parsed.containsKey("errorCode") || !parsed.containsKey("code") || !parsed.containsKey("message") || (parsed["nativeStackAndroid"] !is JSONArray && !parsed.containsKey("userInfo")))
            else -> return false
        }
    }

    private fun promiseRejectErrorMsg(parsed: JSONArray): String? {
        if (parsed.isEmpty()) return null
        val first = parsed[0] as? JSONObject ?: return null
        // Null when the array is empty, its first element is not an object, or that element has no
        // `message`.
        return first.getString("message")
    }
}
