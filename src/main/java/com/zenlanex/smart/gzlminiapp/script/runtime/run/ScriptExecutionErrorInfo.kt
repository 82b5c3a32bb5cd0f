package com.zenlanex.smart.gzlminiapp.script.runtime.run

/**
 * Error type together with an optional detail message and cause.
 */
data class ScriptExecutionErrorInfo(
    val type: ScriptExecutionError,
    val detail: String? = null,
    val throwable: Throwable? = null
)
