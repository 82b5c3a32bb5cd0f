/*
 * Names the native target and method to call; arguments default empty, timeout null.
 */
package com.zenlanex.smart.gzlminiapp.script.api

public data class InvokeRNMethodOptions @JvmOverloads constructor(
    val nativeName: String,
    val methodName: String,
    val arguments: List<Any?> = emptyList(),
    val timeoutMs: Long? = null
)
