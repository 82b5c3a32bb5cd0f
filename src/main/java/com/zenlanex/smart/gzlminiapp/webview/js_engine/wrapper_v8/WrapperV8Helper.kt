/*
 * Implements JSHelper on V8 for WrapperV8Engine and the bridges. Arrays and objects it creates are
 * returned unreleased, so the caller owns their release; releaseObject and isReleased accept null
 * and handles that are already released.
 */
package com.zenlanex.smart.gzlminiapp.webview.js_engine.wrapper_v8

import com.thing.smart.v8.V8
import com.thing.smart.v8.V8Object
import com.zenlanex.smart.gzlminiapp.core.api.js_engine.JSHelper

/** [JSHelper] on the V8 runtime. */
class WrapperV8Helper : JSHelper<V8, V8Object> {
    /** The runtime's global object is also reachable as window, as the container's scripts expect. */
    override fun createJSRuntime(): V8 = V8.createV8Runtime("window")

    override fun destroyJSRuntime(runtime: V8) = runtime.release()

    /**
     * A null runtime counts as not running.
     */
    override fun isEngineRunning(runtime: V8?): Boolean = runtime != null && !runtime.isReleased

    override fun executeScript(runtime: V8, script: String): Any? = runtime.executeScript(script)

    override fun executeVoidScript(runtime: V8, script: String, scriptName: String) =
        runtime.executeVoidScript(script, scriptName, 0)

    override fun callFunction(runtime: V8, function: Any?, vararg args: Any?): Any? {
        // Returns null when the target is not a V8 function.
        val fn = function as? V8Object ?: return null
        if (!fn.isFunction) return null
        return fn.call(runtime, *args)
    }

    override fun releaseObject(obj: V8Object?) {
        if (obj != null && !obj.isReleased) obj.release()
    }

    override fun isReleased(obj: V8Object?): Boolean = obj == null || obj.isReleased

    override fun twin(obj: V8Object): V8Object = obj.twin()

    override fun getValue(obj: V8Object, key: String): Any? = obj.get(key)

    override fun getFromArrayWithIndex(array: V8Object?, index: Int): Any? = array?.get(index)

    /**
     * This overload takes a key and reads a nested object.
     */
    override fun getFromArrayWithIndex(obj: V8Object?, key: String): V8Object? = obj?.getObject(key)

    /**
     * A null array counts as empty, with size zero.
     */
    override fun getJSArraySize(array: V8Object?): Int = array?.length() ?: 0

    override fun isJSFunction(obj: V8Object?): Boolean = obj?.isFunction == true

    override fun stringify(obj: V8Object?): String? {
        obj ?: return null
        // Uses the runtime's own JSON.stringify, giving null when the object or the JSON global is
        // missing.
        val json = obj.runtime.getObject("JSON") ?: return null
        return try {
            json.executeFunction("stringify", obj) as? String
        } finally {
            // The JSON global's handle is released even if stringify throws.
            json.release()
        }
    }

    override fun toJSArray(runtime: V8, values: Array<Any?>): Any? {
        val array = runtime.newArray()
        // Values are pushed in order, so index i of the input becomes index i of the script array.
        values.forEach { array.push(it) }
        return array
    }

    override fun toJSObject(runtime: V8, values: Map<String, Any?>): Any? {
        val obj = runtime.newObject()
        values.forEach { (key, value) -> obj.add(key, value) }
        return obj
    }
}
