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
}
