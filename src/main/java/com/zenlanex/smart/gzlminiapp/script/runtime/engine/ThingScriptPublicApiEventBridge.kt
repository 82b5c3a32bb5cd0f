/*
 * Adapts public API channel events into a plain callback, passing each event's name, data and task
 * id through unchanged.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime.engine

import com.zenlanex.smart.gzlminiapp.core.channel.PublicApiChannel
import com.calverex.android.universal.base.TUNIEvent

internal class ThingScriptPublicApiEventBridge(
    private val dispatchGlobalEvent: (eventName: String, data: Any?, taskId: String?) -> Unit
) : PublicApiChannel.EventListener {

    override fun onChannelEvent(event: TUNIEvent<*>) {
        dispatchGlobalEvent(event.eventName, event.data, event.taskId)
    }
}
