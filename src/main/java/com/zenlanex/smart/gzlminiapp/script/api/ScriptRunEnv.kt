/*
 * Records one run's id, timeout, start time and mini app; device, group and extras are optional.
 */
package com.zenlanex.smart.gzlminiapp.script.api

public data class ScriptRunEnv @JvmOverloads constructor(
    val runId: String,
    val timeoutMs: Long,
    val startedAt: Long,
    val miniAppId: String,
    val deviceId: String? = null,
    val groupId: String? = null,
    val extras: Map<String, Any?> = emptyMap()
)
