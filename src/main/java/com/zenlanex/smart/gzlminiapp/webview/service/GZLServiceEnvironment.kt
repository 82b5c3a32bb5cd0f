package com.zenlanex.smart.gzlminiapp.webview.service

import com.thing.smart.v8.V8
import com.thing.smart.v8.V8Object
import com.zenlanex.smart.gzlminiapp.core.api.IServiceJSEnvironment
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.thread.JSWorkerThread
import com.zenlanex.smart.gzlminiapp.webview.js_engine.wrapper_v8.WrapperV8Engine

/** The service-side environment of a mini app on a V8 engine; the runtime is made on its worker thread. */
class GZLServiceEnvironment<R, V> private constructor(private val engine: WrapperV8Engine) : IServiceJSEnvironment<R, V> {
    private val worker = JSWorkerThread()
    private var miniApp: MiniApp? = null

    @Suppress("UNCHECKED_CAST")
    override fun runtime(): R? = engine.runtime() as R?

    override fun getJSWorkerThread(): JSWorkerThread = worker

    fun updateMiniApp(miniApp: MiniApp) {
        this.miniApp = miniApp
    }

    /** Starts the runtime of the mini app's engine on the worker thread. */
    fun updateJSEngine(miniApp: MiniApp) {
        this.miniApp = miniApp
        worker.execute { engine.createJSRuntime() }
    }

    companion object {
        @JvmStatic
        fun createWrapperV8Engine(): GZLServiceEnvironment<V8, V8Object> = GZLServiceEnvironment(WrapperV8Engine())
    }
}
