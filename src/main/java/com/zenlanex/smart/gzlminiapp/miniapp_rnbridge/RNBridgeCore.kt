/*
 * Invokes a React Native module method by reflection for one script call. callRNApi loads the
 * class, picks a method by name and argument count, builds a module through newModule, turns each
 * script argument into a parameter with toParameter, and invokes the method. Callback parameters
 * come from the subclass's buildCallbackParameter, while Promise parameters are wired straight to
 * the result callback. A method that takes either answers later, and callRNApi returns null; any
 * other method's return value comes back at once as JSON.
 */
package com.zenlanex.smart.gzlminiapp.miniapp_rnbridge

import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.zenlanex.smart.gzlminiapp.core.api.bridge.RNBridgeProtocol
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback2
import com.zenlanex.smart.gzlminiapp.core.api.js_engine.JSHelper
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.utils.GZLMiniAppUtil

/**
 * Calls a React Native module's method from a script: the module class is made with the app's
 * context, the script arguments become the method's parameters (maps, arrays, callbacks,
 * promises), and the outcome reaches the result callback as JSON.
 */
abstract class RNBridgeCore<R, V>(
    protected val miniApp: MiniApp,
    protected val jsHelper: JSHelper<R, V>
) : RNBridgeProtocol<V> {

    /**
     * Null when the mini app has no script environment; the cast is unchecked, so R must match the
     * engine's runtime type.
     */
    @Suppress("UNCHECKED_CAST")
    protected val runtime: R
        get() = miniApp.jsEnv?.runtime() as R

    /**
     * Implemented by subclasses to wrap a script function as a React Native Callback; it receives
     * the parameter's index, all parameter types and the indices of every callback parameter.
     */
    abstract fun buildCallbackParameter(
        v8Param: Any,
        paramIndex: Int,
        parameterTypes: Array<Class<*>>,
        callbackParamIndices: List<Int>,
        rnApiResultCallback: IGZLResultCallback2<String>
    ): Callback

    override fun callRNApi(
        nativeName: String,
        methodName: String,
        className: String,
        callback: IGZLResultCallback2<String>,
        arguments: V?
    ): String? {
        val clazz = Class.forName(className, true, javaClass.classLoader)
        val count = jsHelper.getJSArraySize(arguments)
        // Prefers an overload whose parameter count equals the script array length; for example,
        // with 2 script arguments and overloads of 2 and 3 parameters, the 2-parameter one wins.
        // Otherwise the first method of that name is taken, and it throws if none exists.
        val method = clazz.methods.firstOrNull { it.name == methodName && it.parameterTypes.size == count }
            ?: clazz.methods.first { it.name == methodName }
        // A new module instance is made on every call, so no state survives between calls.
        val module = newModule(clazz)
        val types = method.parameterTypes
        // Indices of parameters that are Callback or a subtype of it, which buildCallbackParameter
        // receives.
        val callbackIndices = types.indices.filter { Callback::class.java.isAssignableFrom(types[it]) }
        val params = Array(types.size) { index ->
            val value = jsHelper.getFromArrayWithIndex(arguments, index)
            toParameter(value, index, types, callbackIndices, callback)
        }
        val result = method.invoke(module, *params)
        // For example, a method taking (ReadableMap, Callback) yields callbackIndices [1], so the
        // call returns null and its answer goes through the callback.
        val answersLater = callbackIndices.isNotEmpty() || types.any { it == Promise::class.java }
        return if (answersLater) null else JSON.toJSONString(plain(result))
    }

    private fun newModule(clazz: Class<*>): Any {
        if (BaseJavaModule::class.java.isAssignableFrom(clazz)) {
            // If the context constructor is missing or fails, control falls through to the
            // no-argument constructor.
            runCatching {
                return clazz.getConstructor(ReactApplicationContext::class.java)
                    .newInstance(ReactApplicationContext(GZLMiniAppUtil.getApplication()))
            }
        }
        return clazz.getConstructor().newInstance()
    }

    @Suppress("UNCHECKED_CAST")
    private fun toParameter(
        value: Any?,
        index: Int,
        types: Array<Class<*>>,
        callbackIndices: List<Int>,
        callback: IGZLResultCallback2<String>
    ): Any? {
        val type = types[index]
        return when {
            // A null script value gives a null callback argument instead of a built one.
            Callback::class.java.isAssignableFrom(type) ->
                value?.let { buildCallbackParameter(it, index, types, callbackIndices, callback) }
            // Resolve and reject each forward only their first argument, made plain, to onSuccess
            // or onFail as JSON.
            type == Promise::class.java -> PromiseImpl(
                Callback { args -> callback.onSuccess(JSON.toJSONString(plain(args.firstOrNull()))) },
                Callback { args -> callback.onFail(JSON.toJSONString(plain(args.firstOrNull()))) }
            )
            // The script value is round-tripped through JSON text, and a value that cannot be
            // stringified becomes an empty map.
            type == ReadableMap::class.java -> JavaOnlyMap.from(
                JSON.parseObject(jsHelper.stringify(value as V?) ?: "{}") as Map<String, Any?>
            )
            type == ReadableArray::class.java -> JavaOnlyArray.from(
                JSON.parseArray(jsHelper.stringify(value as V?) ?: "[]") as List<Any?>
            )
            // Non-numeric values become null; numbers are narrowed, so 2.7 becomes 2.
            type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> (value as? Number)?.toInt()
            type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType -> (value as? Number)?.toDouble()
            // Anything other than a true Boolean, null included, becomes false.
            type == Boolean::class.javaPrimitiveType || type == Boolean::class.javaObjectType -> value == true
            else -> value
        }
    }

    /**
     * Turns React Native maps and arrays into HashMap and ArrayList so that fastjson writes them
     * as JSON objects and arrays.
     */
    private fun plain(value: Any?): Any? = when (value) {
        is ReadableMap -> value.toHashMap()
        is ReadableArray -> value.toArrayList()
        else -> value
    }
}
