package com.zenlanex.smart.gzlminiapp.core.channel

/** A universal-API call's parameters, as the JSON text the caller gave. */
class ApiParamSpec private constructor(val json: String) {
    /** The parameters read as a JSON object, or null when the text isn't one. */
    fun resolveOrNull(): Any? = runCatching { com.alibaba.fastjson.JSONObject.parseObject(json) }.getOrNull()

    companion object {
        @JvmStatic
        fun from(json: String): ApiParamSpec = ApiParamSpec(json)
    }
}
