package com.zenlanex.smart.gzlminiapp.smart_api.adapter

/**
 * The answer of a cloud request. Callers take either the full form (response, result, API name)
 * or the short one (result; error code and message): the full form hands on to the short one.
 */
interface OnResponseListener<T> {
    fun onSuccess(response: BusinessResponseWrapper?, result: T?, apiName: String?) = onSuccess(result)

    fun onFailure(response: BusinessResponseWrapper?, result: T?, apiName: String?) =
        onError(response?.errorCode, response?.errorMsg)

    fun onSuccess(result: T?) {}

    fun onError(errorCode: String?, errorMsg: String?) {}
}
