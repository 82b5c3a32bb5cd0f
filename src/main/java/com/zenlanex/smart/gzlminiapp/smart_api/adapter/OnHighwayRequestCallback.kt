/*
 * Receives a highway request's data, or an error code and message.
 */
package com.zenlanex.smart.gzlminiapp.smart_api.adapter

interface OnHighwayRequestCallback {
    fun onSuccess(data: Any?)

    fun onError(code: String?, msg: String?)
}
