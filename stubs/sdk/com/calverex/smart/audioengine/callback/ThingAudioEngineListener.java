// Stand-in for the vendor audio engine's listener: told the result of the engine's start.
package com.calverex.smart.audioengine.callback;

public interface ThingAudioEngineListener {
    void onAudioEngineInit(int result);
}
