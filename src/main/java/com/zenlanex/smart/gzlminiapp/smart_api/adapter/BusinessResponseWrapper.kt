package com.zenlanex.smart.gzlminiapp.smart_api.adapter

/** The cloud's answer status as the container sees it, with the id of the request it answers. */
class BusinessResponseWrapper(val errorCode: String?, val errorMsg: String?) {
    var requestId: String? = null
}
