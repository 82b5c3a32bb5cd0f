/*
 * Requests a methodName call; kitName, params and timeout are optional, defaulting to null.
 */
package com.zenlanex.smart.gzlminiapp.script.api

public data class InvokeTTTMethodOptions @JvmOverloads constructor(
    val kitName: String? = null,
    val methodName: String,
    val params: Map<String, Any?>? = null,
    val timeoutMs: Long? = null
)
