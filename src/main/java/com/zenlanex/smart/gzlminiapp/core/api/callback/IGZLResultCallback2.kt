/*
 * Reports an asynchronous call's outcome as a nullable success or failure payload.
 */
package com.zenlanex.smart.gzlminiapp.core.api.callback

interface IGZLResultCallback2<T> {
    fun onSuccess(payload: T?)

    fun onFail(payload: T?)
}
