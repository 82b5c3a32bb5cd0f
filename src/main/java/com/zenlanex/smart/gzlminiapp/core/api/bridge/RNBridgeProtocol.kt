package com.zenlanex.smart.gzlminiapp.core.api.bridge

import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback2

/**
 * Calls a React Native module's method with script arguments V. A method that answers at once
 * gives its result JSON; one that answers through a callback or promise gives null, and its
 * answer reaches the callback.
 */
interface RNBridgeProtocol<V> {
    fun callRNApi(
        nativeName: String,
        methodName: String,
        className: String,
        callback: IGZLResultCallback2<String>,
        arguments: V?
    ): String?
}
