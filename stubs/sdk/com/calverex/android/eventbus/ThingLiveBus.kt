// Stand-in for the vendor's live-data event bus (com.calverex.android.eventbus): one MutableLiveData per channel name.
package com.calverex.android.eventbus

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

object ThingLiveBus {
    val channels = ConcurrentHashMap<String, MutableLiveData<*>>()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        channels.getOrPut(key) { MutableLiveData<T>() } as MutableLiveData<T>

    @Suppress("UNUSED")
    inline fun <reified T> remove(key: String) {
        channels.remove(key)
    }

    private val definitions = ConcurrentHashMap<Class<*>, Any>()

    /**
     * The bus's events by an interface that defines them: each of its methods gives one channel,
     * named by the interface and the method, the same channel on every call.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> of(definition: Class<T>): T = definitions.getOrPut(definition) {
        java.lang.reflect.Proxy.newProxyInstance(definition.classLoader, arrayOf(definition)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> definition.name
                else -> channels.getOrPut("${definition.name}.${method.name}") { LiveEventChannel<Any>() }
            }
        }
    } as T
}
