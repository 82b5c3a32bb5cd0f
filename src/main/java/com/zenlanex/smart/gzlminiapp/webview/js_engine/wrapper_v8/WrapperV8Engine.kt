/*
 * Owns at most one V8 runtime at a time. createJSRuntime makes it through WrapperV8Helper,
 * registerJavaMethod exposes Java methods on a global object and needs the runtime to exist first,
 * and destroyJSRuntime releases it. JSBridgeService describes a console object whose five methods,
 * once registered, send script console output to GZLLog.
 */
package com.zenlanex.smart.gzlminiapp.webview.js_engine.wrapper_v8

import com.thing.smart.v8.V8
import com.thing.smart.v8.V8Object
import com.zenlanex.smart.gzlminiapp.core.api.utils.GZLLog
import com.zenlanex.smart.gzlminiapp.core.bean.RegisterJavaInfo

/** One V8 runtime with the Java objects registered into it. */
class WrapperV8Engine {
    private val helper = WrapperV8Helper()
    private val bridgeService = JSBridgeService()

    /**
     * Volatile so a runtime created on one thread is seen by others.
     */
    @Volatile
    private var v8: V8? = null

    fun getJSHelper(): WrapperV8Helper = helper

    fun getJSBridgeService(): JSBridgeService = bridgeService

    fun createJSRuntime() {
        // Repeated calls keep the existing runtime.
        if (v8 == null) v8 = helper.createJSRuntime()
    }

    fun destroyJSRuntime() {
        v8?.let(helper::destroyJSRuntime)
        // Cleared after release, so a later createJSRuntime makes a fresh runtime.
        v8 = null
    }

    fun runtime(): V8? = v8

    /** Adds a global object named info.javaObjectName whose functions call the listed Java methods. */
    fun registerJavaMethod(info: RegisterJavaInfo) {
        val runtime = requireNotNull(v8) { "v8 runtime not created" }
        // An existing global of that name is reused, so several registrations add methods to one
        // object.
        val target = runtime.getObject(info.javaObjectName) ?: run {
            val created = runtime.newObject()
            runtime.add(info.javaObjectName, created)
            // The handle from newObject is released after adding, and a new handle is read back so
            // that exactly one handle is released in finally.
            created.release()
            runtime.getObject(info.javaObjectName)
        }
        try {
            info.methods?.forEach {
                target.registerJavaMethod(info.javaObject, it.methodName, it.jsMethodName, it.parameterTypes)
            }
        } finally {
            target.release()
        }
    }

    /** The Java side of the scripts' console. */
    class JSBridgeService {
        val consoleInfo: RegisterJavaInfo = RegisterJavaInfo().apply {
            javaObjectName = "console"
            javaObject = Console()
            // Each of the five names maps to the Console method of the same name, which takes its
            // arguments as one array.
            methods = listOf("log", "info", "warn", "error", "debug").map {
                RegisterJavaInfo.RegisterMethodInfo(it, it, arrayOf(Array<Any>::class.java))
            }
        }
    }

    class Console {
        fun log(args: Array<Any?>) = GZLLog.i(TAG, text(args))
        fun info(args: Array<Any?>) = GZLLog.i(TAG, text(args))
        fun warn(args: Array<Any?>) = GZLLog.w(TAG, text(args))
        fun error(args: Array<Any?>) = GZLLog.e(TAG, text(args))
        fun debug(args: Array<Any?>) = GZLLog.d(TAG, text(args))

        /**
         * Joins the arguments with spaces; for example, ["a", 1, null] logs "a 1 null".
         */
        private fun text(args: Array<Any?>) = args.joinToString(" ") { (it as? V8Object)?.toString() ?: it.toString() }
    }

    private companion object {
        const val TAG = "GZLConsole"
    }
}
