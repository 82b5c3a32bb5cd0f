/*
 * Keeps a process-wide, thread-safe map from interface id to V8 bridge host.
 * WrapperV8ThingScriptEngine fills it during setup and clears it on destroy.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime.engine

import java.util.concurrent.ConcurrentHashMap

/**
 * Registry of V8 bridge hosts keyed by interface id.
 */
internal object ThingScriptDebugBridgeRegistry {

    private val hosts = ConcurrentHashMap<String, ThingScriptV8BridgeHost>()

    fun register(interfaceId: String, host: ThingScriptV8BridgeHost) {
        // Registering the same id again replaces the earlier host.
        hosts[interfaceId] = host
    }

    fun unregister(interfaceId: String) {
        hosts.remove(interfaceId)
    }

    fun get(interfaceId: String): ThingScriptV8BridgeHost? = hosts[interfaceId]

}
