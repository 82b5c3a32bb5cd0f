// Stand-in for the vendor voice detector's interface.
package com.calverex.smart.audioengine.api;

import com.calverex.smart.audioengine.callback.ThingVoiceDetectorListener;

public interface ThingVoiceDetectorInterface {
    int create();

    int initialize(String json);

    int enableAudioArichmetic(String json);

    int start(ThingVoiceDetectorListener listener);

    int stop();

    int destroy();
}
