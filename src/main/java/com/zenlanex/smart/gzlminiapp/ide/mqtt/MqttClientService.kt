package com.zenlanex.smart.gzlminiapp.ide.mqtt

/** The connection to a developer's IDE that debugs a mini app; none is opened here. */
class MqttClientService private constructor() {
    @Volatile
    var channelId: String? = null
        private set

    fun destroy() {
        channelId = null
    }

    companion object {
        private val instance = MqttClientService()

        @JvmStatic
        fun getInstance(): MqttClientService = instance
    }
}
