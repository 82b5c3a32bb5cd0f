package com.zenlanex.smart.gzlminiapp.script.api

import com.calverex.smart.api.service.MicroService
import java.util.concurrent.ExecutionException

/**
 * 小程序脚本 SDK 的公共入口抽象类。
 *
 * 具体实现负责创建脚本接口、读取缓存接口、提供生命周期以及清理脚本上下文。
 */
public abstract class AbsThingScriptService() : MicroService() {
    // 清理全部脚本上下文。
    @Throws(InterruptedException::class, ExecutionException::class)
    public abstract fun clearAllContexts()

    // 清理指定接口的脚本上下文。
    @Throws(InterruptedException::class, ExecutionException::class)
    public abstract fun clearContext(interfaceId: String)

    // 通过 ID 读取之前创建的脚本接口。
    public abstract fun getCachedInterface(interfaceId: String): ThingScriptInterface?

    // 提供脚本的生命周期控制。
    public abstract fun getLifecycle(): ThingScriptLifecycle

    // 为指定的小程序创建脚本接口，结果通过回调返回。
    @Throws(InterruptedException::class, ExecutionException::class)
    public abstract fun scriptInterfaceForMiniAppId(
        miniAppId: String,
        container: Any?,
        env: Map<String, Any?>?,
        callback: ThingScriptCreateCallback
    )

    // 与上方方法类似，区别在于小程序由设备ID和组ID确定。
    @Throws(InterruptedException::class, ExecutionException::class)
    public abstract fun scriptInterfaceForPanelMiniAppId(
        deviceId: String?,
        groupId: String?,
        container: Any?,
        env: Map<String, Any?>?,
        callback: ThingScriptCreateCallback
    )
}
