/*
 * Implements the engine listener's init callback by writing the raw result code to the info log
 * under the ai_stream_AudioEngine tag.
 */
package com.calverex.sdk.aistream.audio

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.audioengine.callback.ThingAudioEngineListener

/** Logs the audio engine's start result. */
class BaseAudioEngineListener : ThingAudioEngineListener {
    override fun onAudioEngineInit(result: Int) {
        L.i("ai_stream_AudioEngine", "audio engine init result: $result")
    }
}
