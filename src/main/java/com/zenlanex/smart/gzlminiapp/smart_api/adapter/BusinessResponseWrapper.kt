package com.zenlanex.smart.gzlminiapp.smart_api.adapter

/** The cloud's answer to a request: whether it succeeded, and its error code and message. */
class BusinessResponseWrapper(private val success: Boolean, val errorCode: String?, val errorMsg: String?) {
    fun isSuccess(): Boolean = success
}
