package com.zenlanex.smart.gzlminiapp.smart_api.adapter

/** The cloud's answer to a request: whether it succeeded, its error code and message, and the id of the request it answers. */
class BusinessResponseWrapper(private val success: Boolean, val errorCode: String?, val errorMsg: String?) {
    var requestId: String? = null

    fun isSuccess(): Boolean = success
}
