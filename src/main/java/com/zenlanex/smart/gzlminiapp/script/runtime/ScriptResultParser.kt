/*
 * Turns a script's JSON result string into a ResultBean whose payload is a string-keyed map. A
 * blank or null string fails with code -7. An object with an errorCode becomes a ResultBean
 * carrying that code and errorMsg. Any other object is returned as its map. Arrays, scalars and
 * text that fails to parse succeed with the value stored under "raw".
 */
package com.zenlanex.smart.gzlminiapp.script.runtime

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.zenlanex.smart.gzlminiapp.script.api.ResultBean

internal object ScriptResultParser {

    fun parse(json: String?): ResultBean<Map<String, Any?>> {
        if (json.isNullOrBlank()) {
            return ResultBean.failure(-7, "empty result")
        }

        return try {
            when (val parsed = JSON.parse(json)) {
                is JSONObject -> parseObject(parsed)
                is JSONArray -> ResultBean.success(mapOf("raw" to parsed))
                else -> ResultBean.success(mapOf("raw" to parsed))
            }
        } catch (_: Throwable) {
            // Unparseable text is still reported as success and is returned verbatim under "raw".
            ResultBean.success(mapOf("raw" to json))
        }
    }

    private fun parseObject(jsonObject: JSONObject): ResultBean<Map<String, Any?>> {
        // Whether errorCode is present decides the shape: without it the whole object is returned
        // unchanged as a success.
        val errorCode = jsonObject.getInteger("errorCode")
        if (errorCode != null) {
            val data = linkedMapOf<String, Any?>()
            when (val payload = jsonObject["data"]) {
                is JSONObject -> data.putAll(payload.toMutableMap())
                null -> {}
                else -> data["raw"] = payload
            }
            // Extra top-level keys are written after the data fields, so they override same-named
            // keys; for example, data {"a":1} with a top-level "a":2 yields a=2.
            jsonObject.forEach { key, value ->
                if (key != "errorCode" && key != "errorMsg" && key != "data") {
                    data[key] = value
                }
            }
            return ResultBean(
                errorCode,
                jsonObject.getString("errorMsg"),
                data
            )
        }

        return ResultBean.success(jsonObject.toMutableMap())
    }
}
