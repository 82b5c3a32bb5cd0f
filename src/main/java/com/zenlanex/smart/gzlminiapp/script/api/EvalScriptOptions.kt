/*
 * Groups one evaluation's script, URL, params and timeout, each with a default.
 */
package com.zenlanex.smart.gzlminiapp.script.api

public data class EvalScriptOptions @JvmOverloads constructor(
    val script: String = "",
    val scriptURL: String? = null,
    val params: Map<String, Any?>? = null,
    val timeoutMs: Long? = null
)
