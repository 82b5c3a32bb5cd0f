// Stand-in for the vendor's live-data event bus (com.calverex.android.eventbus): one MutableLiveData per channel name.
package com.calverex.android.eventbus

import androidx.lifecycle.MutableLiveData
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

object ThingLiveBus {
    val channels = ConcurrentHashMap<String, MutableLiveData<*>>()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        channels.getOrPut(key) { MutableLiveData<T>() } as MutableLiveData<T>

    /** An event definition: each of its methods answers the channel named by the interface and the method. */
    @JvmStatic
    fun <T> of(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        with("${type.name}.${method.name}", Any::class.java)
    })

    @Suppress("UNUSED")
    inline fun <reified T> remove(key: String) {
        channels.remove(key)
    }
}
