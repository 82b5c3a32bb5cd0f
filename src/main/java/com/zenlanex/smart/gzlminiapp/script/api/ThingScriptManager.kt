/*
 * Forwards script-runtime requests to the AbsThingScriptService registered with
 * MicroServiceManager, looking it up again on every call instead of keeping a reference. When no
 * service is registered, interface creation reports onFailure through the callback, clearing calls
 * do nothing, and the lookups return null or a no-op lifecycle. One shared instance is reached
 * through getInstance.
 */
package com.zenlanex.smart.gzlminiapp.script.api

import com.calverex.smart.api.service.MicroService
import com.calverex.smart.api.service.MicroServiceManager
import java.util.concurrent.ExecutionException

/**
 * 宿主侧脚本运行时入口。
 */
class ThingScriptManager private constructor() {
    /**
     * 获取 miniAppId 对应的脚本交互接口。
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun scriptInterfaceForMiniAppId(
        miniAppId: String,
        container: Any? = null,
        env: Map<String, Any?>? = null,
        callback: ThingScriptCreateCallback,
    ) {
        val service = service()
        // Without a registered service, the failure goes to the callback instead of being thrown,
        // and nothing else runs.
        if (service == null) {
            callback.onFailure(IllegalStateException("ThingScript service is not registered"))
            return
        }
        service.scriptInterfaceForMiniAppId(miniAppId, container, env, callback)
    }

    /**
     * 获取设备/分组面板小程序的脚本交互接口。
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun scriptInterfaceForPanelMiniAppId(
        deviceId: String? = null,
        groupId: String? = null,
        container: Any? = null,
        env: Map<String, Any?>? = null,
        callback: ThingScriptCreateCallback,
    ) {
        val service = service()
        if (service == null) {
            callback.onFailure(IllegalStateException("ThingScript service is not registered"))
            return
        }
        service.scriptInterfaceForPanelMiniAppId(deviceId, groupId, container, env, callback)
    }

    /**
     * 清理指定的脚本上下文。
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun clearContext(interfaceId: String) {
        // When no service is registered, this silently does nothing.
        service()?.clearContext(interfaceId)
    }

    fun getCachedInterface(interfaceId: String): ThingScriptInterface? {
        // Also returns null when no service is registered.
        return service()?.getCachedInterface(interfaceId)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun clearAllContexts() {
        service()?.clearAllContexts()
    }

    fun getLifecycle(): ThingScriptLifecycle {
        // Falls back to EMPTY_LIFECYCLE, whose methods ignore every call, so callers never get
        // null.
        return service()?.getLifecycle() ?: EMPTY_LIFECYCLE
    }

    private fun service(): AbsThingScriptService? {
        val service: MicroService? =
            MicroServiceManager.getInstance().findServiceByInterface(AbsThingScriptService::class.java.name)
        // A service found under this name but of another type counts as absent because of the safe
        // cast.
        return service as? AbsThingScriptService
    }

    companion object {
        private val INSTANCE = ThingScriptManager()
        private val EMPTY_LIFECYCLE = object : ThingScriptLifecycle {
            override fun onContainerAppear(interfaceId: String, container: Any?) = Unit
            override fun onContainerDisappear(interfaceId: String) = Unit
            override fun dispose(interfaceId: String) = Unit
        }

        @JvmStatic
        fun getInstance(): ThingScriptManager = INSTANCE
    }
}
