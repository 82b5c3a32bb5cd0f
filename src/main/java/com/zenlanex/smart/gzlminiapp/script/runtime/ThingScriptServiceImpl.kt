/*
 * Hands out script interfaces for mini apps and device or group panels. Each request resolves a
 * target through ScriptMiniAppLocator, then gets or creates a ScriptRuntimeContext in the registry
 * under a context key, then returns the ThingScriptInterfaceImpl stored in `interfaces` under that
 * context's interfaceId. The registry holds contexts and `interfaces` holds their live interfaces,
 * so every removal path (idle scan, eviction on create, clearContext, clearAllContexts) updates
 * both. The lifecycle object only rewrites a context's container reference, except dispose, which
 * clears the whole context.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime

import com.zenlanex.smart.gzlminiapp.script.api.AbsThingScriptService
import com.zenlanex.smart.gzlminiapp.script.api.ThingScriptCreateCallback
import com.zenlanex.smart.gzlminiapp.script.api.ThingScriptInterface
import com.zenlanex.smart.gzlminiapp.script.api.ThingScriptLifecycle
import com.zenlanex.smart.gzlminiapp.script.runtime.bridge.MiniAppScriptNativeInvoker
import com.zenlanex.smart.gzlminiapp.script.runtime.bridge.ScriptNativeInvoker
import com.zenlanex.smart.gzlminiapp.script.runtime.context.ScriptContextRegistry
import com.zenlanex.smart.gzlminiapp.script.runtime.context.ScriptRuntimeContext
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Script service implementation based on [AbsThingScriptService].
 * Implementation notes:
 * 1. Every interface instance has an `interfaceId` used for cache lookup and clearContext.
 * 2. MiniApp business context is unique by `contextKey`, so one business context may reuse the same interface under one app.
 */
class ThingScriptServiceImpl : AbsThingScriptService() {
    /** Context-key based registry for strict context reuse under one app. */
    private val registry = ScriptContextRegistry()
    /** All live interfaces, indexed by interfaceId. */
    private val interfaces = ConcurrentHashMap<String, ThingScriptInterfaceImpl>()
    /** Native bridge invoker responsible for RN/TTT calls. */
    private val nativeInvoker: ScriptNativeInvoker = MiniAppScriptNativeInvoker()
    
    /**
     * Has no backing field; reads and writes go straight to the registry.
     */
    internal var idleEvictionIntervalSeconds: Double
        get() = registry.getIdleEvictionIntervalSeconds()
        set(value) {
            registry.setIdleEvictionIntervalSeconds(value)
        }

    /**
     * The registry reports evicted contexts but does not destroy interfaces, so each one is
     * removed and destroyed here; an id already gone from the map is skipped by the safe call.
     */
    internal fun scanIdleContexts() {
        // Destroy the interfaces of contexts the registry evicted as idle.
        val evicted = registry.scanIdleContexts()
        for (context in evicted) {
            interfaces.remove(context.interfaceId)?.destroy()
        }
    }

    override fun scriptInterfaceForMiniAppId(
        miniAppId: String,
        container: Any?,
        env: Map<String, Any?>?,
        callback: ThingScriptCreateCallback
    ) {
        // An unresolvable target fails the callback before any context or interface is created.
        val target = ScriptMiniAppLocator.resolveMiniApp(miniAppId, env, container)
        if (target == null) {
            callback.onFailure(IllegalStateException("MiniApp $miniAppId can not be resolved or constructed"))
            return
        }

        // Contexts are keyed by the business context key of the mini app.
        val contextKey = ScriptMiniAppLocator.buildMiniAppContextKey(miniAppId)
        // A context built here gets a fresh random UUID, so a rebuilt context for the same key
        // gets a new interfaces entry rather than a stale one.
        val result = registry.getOrCreate(contextKey) {
            ScriptRuntimeContext(
                interfaceId = UUID.randomUUID().toString(),
                contextKey = contextKey,
                miniApp = target.miniApp,
                deviceId = target.deviceId,
                groupId = target.groupId,
                baseEnv = target.baseEnv
            )
        }

        // Creating this context can push another out of the registry; its interface must be
        // destroyed here or it would stay in the map with no context behind it.
        result.evictedContext?.let { evicted ->
            interfaces.remove(evicted.interfaceId)?.destroy()
        }

        // A reused context finds its existing interface. Under a race the factory may run twice,
        // but getOrPut on a ConcurrentHashMap stores only one instance.
        val impl = interfaces.getOrPut(result.context.interfaceId) {
            ThingScriptInterfaceImpl(result.context, nativeInvoker)
        }
        // Every call, new or reused, touches the context and overwrites its container, so the
        // latest caller's container is the one kept.
        result.context.touch()
        result.context.containerRef.set(container)
        // result.source is passed through unchanged so the caller learns how the context was
        // obtained.
        callback.onSuccess(impl, result.source)
    }

    override fun scriptInterfaceForPanelMiniAppId(
        deviceId: String?,
        groupId: String?,
        container: Any?,
        env: Map<String, Any?>?,
        callback: ThingScriptCreateCallback
    ) {
        // Either id may be null; the locator decides whether the pair is usable.
        val target = ScriptMiniAppLocator.resolvePanel(deviceId, groupId, env, container)
        if (target == null) {
            callback.onFailure(IllegalStateException("Panel target can not be resolved or constructed"))
            return
        }

        // Panel contexts follow the same per-device/group reuse-and-isolate strategy.
        val contextKey = ScriptMiniAppLocator.buildPanelContextKey(deviceId, groupId)
        // Same factory as the mini-app path, with a fresh UUID per new context.
        val result = registry.getOrCreate(contextKey) {
            ScriptRuntimeContext(
                interfaceId = UUID.randomUUID().toString(),
                contextKey = contextKey,
                deviceId = target.deviceId,
                groupId = target.groupId,
                miniApp = target.miniApp,
                baseEnv = target.baseEnv
            )
        }

        // Same eviction cleanup as the mini-app path.
        result.evictedContext?.let { evicted ->
            interfaces.remove(evicted.interfaceId)?.destroy()
        }

        val impl = interfaces.getOrPut(result.context.interfaceId) {
            ThingScriptInterfaceImpl(result.context, nativeInvoker)
        }
        result.context.touch()
        result.context.containerRef.set(container)
        callback.onSuccess(impl, result.source)
    }

    override fun getLifecycle(): ThingScriptLifecycle = lifecycle

    /**
     * Unknown ids are harmless: the map removal returns null and nothing is destroyed.
     */
    override fun clearContext(interfaceId: String) {
        interfaces.remove(interfaceId)?.destroy()
        registry.remove(interfaceId)
    }

    /**
     * Returns null once the interface has been cleared, evicted or scanned out.
     */
    override fun getCachedInterface(interfaceId: String): ThingScriptInterface? {
        return interfaces[interfaceId]
    }

    /**
     * Every interface is destroyed before the maps are emptied.
     */
    override fun clearAllContexts() {
        interfaces.values.forEach { it.destroy() }
        interfaces.clear()
        registry.clear()
    }

    /**
     * Ids that match no context are ignored; disappearing nulls the container but keeps the
     * context and its interface alive.
     */
    private val lifecycle = object : ThingScriptLifecycle {
        override fun onContainerAppear(interfaceId: String, container: Any?) {
            registry.findByInterfaceId(interfaceId)?.containerRef?.set(container)
        }

        override fun onContainerDisappear(interfaceId: String) {
            registry.findByInterfaceId(interfaceId)?.containerRef?.set(null)
        }

        override fun dispose(interfaceId: String) {
            clearContext(interfaceId)
        }
    }

}
