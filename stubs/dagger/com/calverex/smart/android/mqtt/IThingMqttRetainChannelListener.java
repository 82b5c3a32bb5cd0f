// Stand-in for the vendor SDK's MQTT retained-channel listener.
package com.calverex.smart.android.mqtt;

public interface IThingMqttRetainChannelListener {
    void onMessageReceived(MqttMessageBean message);
}
