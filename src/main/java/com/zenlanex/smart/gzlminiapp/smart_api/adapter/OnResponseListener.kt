package com.zenlanex.smart.gzlminiapp.smart_api.adapter

interface OnResponseListener<T> {
    fun onSuccess(response: BusinessResponseWrapper, result: T, apiName: String?)

    fun onFailure(response: BusinessResponseWrapper, result: T, apiName: String?)
}
