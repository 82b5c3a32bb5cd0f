/*
 * Turns MQTT retain-channel messages into a cold Flow of Unit signals. Each collection looks up
 * the device plugin's MQTT channel and registers a listener that stays registered until the
 * collector cancels. Only protocol 9000 messages whose nested data object names the vibe_app
 * bizType and the status_change action emit.
 */
package com.calverex.smart.scene.home.tab.app

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener
import com.calverex.smart.interior.api.IThingDevicePlugin
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

private const val TAG = "VibeAppMqttFlow"
private const val BIZ_TYPE_VIBE_APP = "vibe_app"
private const val ACTION_STATUS_CHANGE = "status_change"

/**
 * 将 MQTT 信号转为 `Flow<Unit>`。
 *
 * 每次收到 `vibe_app.status_change` MQTT 消息发射一次，无 payload。
 */
fun vibeAppMqttFlow(): Flow<Unit> = callbackFlow {
    val devicePlugin = PluginManager.service(IThingDevicePlugin::class.java)
    val mqttChannelInstance = devicePlugin?.mqttChannelInstance
    if (mqttChannelInstance == null) {
        L.e(TAG, "mqttChannelInstance is null, listener NOT registered")
        // Without a channel, the flow completes normally at once, so the collector gets neither an
        // emission nor an error.
        close()
        return@callbackFlow
    }
    val listener = IThingMqttRetainChannelListener { message ->
        if (message == null || message.protocol != 9000) return@IThingMqttRetainChannelListener
        val payload = message.data?.getJSONObject("data") ?: return@IThingMqttRetainChannelListener
        val bizType = payload.getString("bizType")
        val action = payload.getString("action")
        if (bizType == BIZ_TYPE_VIBE_APP && action == ACTION_STATUS_CHANGE) {
            L.i(TAG, "received vibe_app status_change mq")
            // trySend doesn't suspend inside the callback; if the send fails, the signal is
            // dropped and only logged.
            trySend(Unit).onFailure { cause ->
                L.e(TAG, "trySend failed: ${cause?.message}", cause)
            }
        }
    }
    try {
        mqttChannelInstance.registerMqttRetainChannelListener(listener)
        L.i(TAG, "listener registered")
        // Suspends until the collector cancels, and the finally block then unregisters the
        // listener.
        awaitCancellation()
    } finally {
        // 取消或异常时注销监听
        mqttChannelInstance.unRegisterMqttRetainChannelListener(listener)
        L.i(TAG, "listener unregistered")
    }
}
