/*
 * Debug access to the idle eviction interval and scan of the script service registered under
 * AbsThingScriptService. The service is looked up through MicroServiceManager on every access. If
 * no service is registered, or it is not a ThingScriptServiceImpl, reads return 0.0 and writes and
 * scans do nothing.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime

import com.zenlanex.smart.gzlminiapp.script.api.AbsThingScriptService
import com.calverex.smart.api.service.MicroService
import com.calverex.smart.api.service.MicroServiceManager
import java.util.concurrent.ExecutionException

/**
 * Debug helpers for validating idle eviction behavior.
 */
public object ThingScriptIdleEvictionDebug {

    /**
     * Nothing is stored here; each get and set reads or writes the currently registered service
     * instance.
     */
    public var intervalSeconds: Double
        get() = service()?.idleEvictionIntervalSeconds ?: 0.0
        set(value) {
            service()?.idleEvictionIntervalSeconds = value
        }

    @Throws(InterruptedException::class, ExecutionException::class)
    public fun scan() {
        service()?.scanIdleContexts()
    }

    private fun service(): ThingScriptServiceImpl? {
        val service: MicroService? = MicroServiceManager.getInstance().findServiceByInterface(
            AbsThingScriptService::class.java.name
        )
        return service as? ThingScriptServiceImpl
    }
}
