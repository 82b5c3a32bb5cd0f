package com.zenlanex.smart.gzlminiapp.script.runtime.context

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.script.runtime.engine.LightweightJsEngine
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Script runtime context: holds the engine instance, runtime state and context environment.
 */
data class ScriptRuntimeContext(
    val interfaceId: String,
    val contextKey: String,
    val miniApp: MiniApp? = null,
    val deviceId: String? = null,
    val groupId: String? = null,
    val baseEnv: Map<String, Any?> = emptyMap(),
) {
    /**
     * These body properties are outside the constructor, so data-class equals and hashCode ignore
     * them.
     */
    @Volatile var engine: LightweightJsEngine? = null

    /** Optional override of the RN module's fully qualified class name. */
    @Volatile
    internal var rnModuleFqcnOverride: String? = null
    /**
     * Seeded from the "container" entry of baseEnv, or null when there is none.
     */
    val containerRef = AtomicReference(baseEnv["container"])

    /** Active runs; the context is never idle while any are present. */
    val activeRuns: MutableMap<String, Long> = ConcurrentHashMap()
    val lastUsedAtMs = AtomicLong(System.currentTimeMillis())
    fun touch(nowMs: Long = System.currentTimeMillis()) {
        lastUsedAtMs.set(nowMs)
    }

    fun isIdle(nowMs: Long, evictionIntervalMs: Long): Boolean {
        if (evictionIntervalMs <= 0L) return false
        if (activeRuns.isNotEmpty()) return false
        // With lastUsedAtMs 1000 and an interval of 5000, the context is idle from nowMs 6000
        // onward.
        return nowMs - lastUsedAtMs.get() >= evictionIntervalMs
    }
}
