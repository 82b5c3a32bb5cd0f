package com.zenlanex.smart.gzlminiapp.core.channel

import com.calverex.android.universal.base.ITUNIChannelCallback
import com.calverex.android.universal.base.TUNIEvent

/** The container's API as other runtimes call it: kit methods by module and name, and their events. */
interface PublicApiChannel {
    fun queryAllowedApiList(): Map<String, Set<String>>

    fun callSync(module: String, method: String, params: String?): String

    fun callAsync(
        module: String,
        method: String,
        params: String?,
        success: ITUNIChannelCallback<String?>?,
        fail: ITUNIChannelCallback<String?>?
    )

    fun addEventListener(listener: EventListener)

    fun removeEventListener(listener: EventListener)

    interface EventListener {
        fun onChannelEvent(event: TUNIEvent<*>)
    }
}
