package com.zenlanex.smart.gzlminiapp.core.channel

/** A universal-API call's parameters, as the JSON text the caller gave. */
class ApiParamSpec private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun from(json: String): ApiParamSpec = ApiParamSpec(json)
    }
}
