// Stand-in for the vendor voice detector's listener.
package com.calverex.smart.audioengine.callback;

public interface ThingVoiceDetectorListener {
    void onVoiceDetected();

    void onVoiceData(byte[] voice, int voiceLength, int pcmType);

    void onVoiceEnd();

    void onErrorHappened(int error);
}
