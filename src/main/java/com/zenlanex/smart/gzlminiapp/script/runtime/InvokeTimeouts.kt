/*
 * Resolves invoke timeouts: null becomes 30,000 ms, and any given value, including zero, passes
 * through unchanged.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime

/**
 * SDK 默认的 scriptInterface 调用超时时间。
 */
internal const val DEFAULT_INVOKE_TIMEOUT_MS = 30_000L

/**
 * 未传入调用超时时间时使用默认值。
 */
internal fun resolveInvokeTimeoutMs(timeoutMs: Long?): Long {
    return timeoutMs ?: DEFAULT_INVOKE_TIMEOUT_MS
}
