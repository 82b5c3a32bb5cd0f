/*
 * Delivers an API result together with the callbackId that matches it to its request.
 */
package com.zenlanex.smart.gzlminiapp.core.callback

interface IApiResultCallback<T> {
    fun onSuccess(result: T?, callbackId: String?)

    fun onFail(result: T?, callbackId: String?)
}
