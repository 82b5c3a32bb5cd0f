package com.zenlanex.smart.gzlminiapp.core.api.js_engine

/** Works a script runtime R and its object handles V. */
interface JSHelper<R, V> {
    fun createJSRuntime(): R

    fun destroyJSRuntime(runtime: R)

    fun isEngineRunning(runtime: R?): Boolean

    fun executeScript(runtime: R, script: String): Any?

    fun executeVoidScript(runtime: R, script: String, scriptName: String)

    /** Calls the script function with the arguments; the result as a Java value. */
    fun callFunction(runtime: R, function: Any?, vararg args: Any?): Any?

    fun releaseObject(obj: V?)

    fun isReleased(obj: V?): Boolean

    /** A second handle on the same script object, released on its own. */
    fun twin(obj: V): V

    fun getValue(obj: V, key: String): Any?

    fun getFromArrayWithIndex(array: V?, index: Int): Any?

    fun getFromArrayWithIndex(obj: V?, key: String): V?

    fun getJSArraySize(array: V?): Int

    fun isJSFunction(obj: V?): Boolean

    /** The object as JSON text, or null. */
    fun stringify(obj: V?): String?

    fun toJSArray(runtime: R, values: Array<Any?>): Any?

    fun toJSObject(runtime: R, values: Map<String, Any?>): Any?
}
