package com.zenlanex.smart.gzlminiapp.script.api

import java.util.concurrent.ExecutionException

/**
 * 脚本上下文生命周期控制器。
 */
interface ThingScriptLifecycle {
    /**
     * 容器出现。
     */
    fun onContainerAppear(interfaceId: String, container: Any?)

    /**
     * 容器消失。
     */
    fun onContainerDisappear(interfaceId: String)

    /**
     * 释放脚本上下文。
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun dispose(interfaceId: String)
}
