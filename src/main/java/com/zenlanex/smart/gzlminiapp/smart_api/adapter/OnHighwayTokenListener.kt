/*
 * Receives the highway token, or an error code and message.
 */
package com.zenlanex.smart.gzlminiapp.smart_api.adapter

interface OnHighwayTokenListener {
    fun onSuccess(token: String?)

    fun onFailure(code: String?, msg: String?)
}
