/*
 * Keeps script runtime contexts in two maps under one lock: one keyed by context key, whose access
 * order drives eviction, and one keyed by interface id for lookup and removal. getOrCreate reuses
 * a context or builds one through the factory, pushing out the oldest entry when full and
 * returning it in the result. scanIdleContexts drops contexts idle past the configured interval,
 * which stays off until set positive. Every mutating method updates both maps.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime.context

import com.zenlanex.smart.gzlminiapp.script.api.ThingScriptInterfaceSource

/**
 * LRU 容器：key = [ScriptRuntimeContext.contextKey]，上限 [MAX_CONTEXTS]，
 * 超出时淘汰最久未使用的项。
 */
internal class ScriptContextRegistry {
    companion object {
        private const val MAX_CONTEXTS = 5
    }

    /**
     * The third argument turns on access order, so each get moves its entry to the tail and
     * iteration starts at the least recently used key.
     */
    private val contextsByKey = LinkedHashMap<String, ScriptRuntimeContext>(16, 0.75f, true)
    private val contextsByInterfaceId = LinkedHashMap<String, ScriptRuntimeContext>()

    @Volatile
    private var idleEvictionIntervalMs: Long = 0L

    @Synchronized
    fun getOrCreate(contextKey: String, factory: () -> ScriptRuntimeContext): RegistryResult {
        val existing = contextsByKey[contextKey]
        if (existing != null) {
            existing.touch()
            return RegistryResult(existing, ThingScriptInterfaceSource.REUSED, null)
        }
        val ctx = factory()
        ctx.touch()
        var evicted: ScriptRuntimeContext? = null
        // Eviction runs before the insert, so a sixth key removes the head and the size stays at
        // 5; the evicted context is only unlinked here.
        if (contextsByKey.size >= MAX_CONTEXTS) {
            val iterator = contextsByKey.entries.iterator()
            if (iterator.hasNext()) {
                val head = iterator.next()
                evicted = head.value
                contextsByKey.remove(head.key)
                contextsByInterfaceId.remove(head.value.interfaceId)
            }
        }
        contextsByKey[contextKey] = ctx
        contextsByInterfaceId[ctx.interfaceId] = ctx
        return RegistryResult(ctx, ThingScriptInterfaceSource.CREATED, evicted)
    }

    @Synchronized
    fun findByInterfaceId(interfaceId: String): ScriptRuntimeContext? =
        contextsByInterfaceId[interfaceId]

    @Synchronized
    fun remove(interfaceId: String): ScriptRuntimeContext? {
        val ctx = contextsByInterfaceId.remove(interfaceId) ?: return null
        // The two-argument remove deletes the key entry only while it still maps to this same
        // context.
        contextsByKey.remove(ctx.contextKey, ctx)
        return ctx
    }

    @Synchronized
    fun clear() {
        contextsByInterfaceId.clear()
        contextsByKey.clear()
    }

    @Synchronized
    fun getIdleEvictionIntervalSeconds(): Double =
        idleEvictionIntervalMs.toDouble() / 1000.0

    @Synchronized
    fun setIdleEvictionIntervalSeconds(seconds: Double) {
        // For example, 1.5 seconds becomes 1500 ms, while zero or negative becomes 0 and disables
        // scanning.
        idleEvictionIntervalMs = if (seconds <= 0.0) 0L else (seconds * 1000.0).toLong()
    }

    @Synchronized
    fun scanIdleContexts(nowMs: Long = System.currentTimeMillis()): List<ScriptRuntimeContext> {
        if (idleEvictionIntervalMs <= 0L) return emptyList()
        val evicted = mutableListOf<ScriptRuntimeContext>()
        val iterator = contextsByKey.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val ctx = entry.value
            if (ctx.isIdle(nowMs, idleEvictionIntervalMs)) {
                iterator.remove()
                contextsByInterfaceId.remove(ctx.interfaceId)
                evicted += ctx
            }
        }
        return evicted
    }

    data class RegistryResult(
        val context: ScriptRuntimeContext,
        val source: ThingScriptInterfaceSource,
        val evictedContext: ScriptRuntimeContext?,
    )
}
