package com.zenlanex.smart.gzlminiapp.core.channel

import com.alibaba.fastjson.JSONObject

/** A universal-API call's result (errorCode, errorMsg, data). */
class ApiResultSpec(val result: Any?) {
    fun asStringOrNull(): String? = result?.let { it as? String ?: JSONObject.toJSONString(it) }

    fun asStringOrThrow(): String = requireNotNull(asStringOrNull()) { "api result is empty" }
}
