package com.zenlanex.smart.gzlminiapp.script.runtime.channel

import android.content.Context
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.channel.BaseMiniAppApiChannel
import com.zenlanex.smart.gzlminiapp.core.channel.MiniAppContext
import com.zenlanex.smart.gzlminiapp.core.channel.PublicApiChannel
import com.calverex.android.universal.base.TUNIChannelType
import com.calverex.android.universal.base.TUNIEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Lightweight subclass of [MiniAppContext].
 *
 * [createPublicApiInternalChannel] is overridden to return a thin
 * [LightWeightMiniAppApiChannel2] whose events are handed straight to the
 * registered [PublicApiChannel.EventListener]s instead of being sent to JS.
 */
internal class LightWeightMiniAppContext(
    base: Context,
    miniApp: MiniApp,
    type: TUNIChannelType?,
) : MiniAppContext(base, miniApp, type) {

    override fun createPublicApiInternalChannel(
        miniappContext: MiniAppContext,
        eventListeners: CopyOnWriteArrayList<PublicApiChannel.EventListener>,
    ): BaseMiniAppApiChannel {
        // Read once here, so the channel is built with the value held when this method runs.
        val miniObj = miniObj
        return object : LightWeightMiniAppApiChannel2(miniObj, miniappContext) {
            /**
             * Events never go to JS from this channel. Every listener gets each event on the
             * calling thread, in registration order, and the copy-on-write list keeps this loop
             * stable if listeners change mid-dispatch.
             */
            override fun sendEventToJs(event: TUNIEvent<*>, channelName: String) {
                for (listener in eventListeners) {
                    listener.onChannelEvent(event)
                }
            }
        }
    }
}
