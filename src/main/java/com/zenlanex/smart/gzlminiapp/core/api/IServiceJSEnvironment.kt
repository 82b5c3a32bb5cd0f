package com.zenlanex.smart.gzlminiapp.core.api

import com.zenlanex.smart.gzlminiapp.core.thread.JSWorkerThread

/** A mini app's service-side script environment: its runtime R (handles V) and the thread it runs on. */
interface IServiceJSEnvironment<R, V> {
    fun runtime(): R?

    fun getJSWorkerThread(): JSWorkerThread?
}
