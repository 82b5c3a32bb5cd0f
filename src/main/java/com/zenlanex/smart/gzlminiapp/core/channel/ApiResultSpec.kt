package com.zenlanex.smart.gzlminiapp.core.channel

import com.alibaba.fastjson.JSONObject

/** A universal-API call's result (errorCode, errorMsg, data). */
class ApiResultSpec(val result: Any?, private val costMs: Long = 0L) {
    /** True unless the result carries a non-zero errorCode. */
    val success: Boolean
        get() = ((runCatching { JSONObject.parseObject(asStringOrNull()) }.getOrNull())?.getInteger("errorCode") ?: 0) == 0

    /** How long the call took, in ms. */
    fun duration(): Long = costMs

    fun asStringOrNull(): String? = result?.let { it as? String ?: JSONObject.toJSONString(it) }

    fun asStringOrThrow(): String = requireNotNull(asStringOrNull()) { "api result is empty" }
}
