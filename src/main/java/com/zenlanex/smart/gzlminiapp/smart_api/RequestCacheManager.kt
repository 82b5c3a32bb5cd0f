package com.zenlanex.smart.gzlminiapp.smart_api

import java.util.concurrent.ConcurrentHashMap

/**
 * Callbacks that wait for a request's answer from the cache, by request id. A callback stays until
 * the network answer of its request removes it.
 */
class RequestCacheManager {
    private val callbacks = ConcurrentHashMap<String, (Map<String, Any>) -> Unit>()

    fun addRequestCacheCallback(requestId: String, callback: (Map<String, Any>) -> Unit) {
        callbacks[requestId] = callback
    }

    fun triggerRequestCacheCallback(result: Map<String, Any>, requestId: String) {
        callbacks[requestId]?.invoke(result)
    }

    fun removeRequestCacheCallback(requestId: String) {
        callbacks.remove(requestId)
    }
}
