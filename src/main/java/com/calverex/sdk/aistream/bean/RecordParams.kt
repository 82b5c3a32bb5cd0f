/*
 * Holds one recording session's settings as an immutable data class, changed only by copying.
 * copyWithNewAudioParams and the Builder both go through copy, so every field they don't name
 * keeps its value. A Builder starts from the defaults, for example 16000 Hz mono with Opus at
 * 16000 bps in 20 ms frames.
 */
package com.calverex.sdk.aistream.bean

/** The settings of a recording session: audio format, voice detection, noise handling and Opus encoding. */
data class RecordParams(
    val sampleRate: Int = 16000,
    val channel: Int = 1,
    val vadModelPath: String? = null,
    val aecModel1Path: String? = null,
    val aecModel2Path: String? = null,
    /** Silence in ms that ends a voice. */
    val vadInterval: Int = 1000,
    val maxVoiceInMs: Int = 60000,
    val vadPreVoice: Int = 300,
    val enableANC: Boolean = false,
    val ancLevel: Int = 0,
    val enableAGC: Boolean = false,
    val enableRnnoise: Boolean = false,
    val systemMode: Int = 0,
    val audioInputSource: Int = 0,
    val playMode: Boolean = false,
    val enableOpus: Boolean = true,
    val bitrate: Int = 16000,
    val frameDuration: Int = 20
) {
    fun copyWithNewAudioParams(newSampleRate: Int, newChannel: Int) = copy(sampleRate = newSampleRate, channel = newChannel)

    /**
     * Each setter stores a changed copy and returns the Builder for chaining. Objects already
     * built are not changed by later setters.
     */
    class Builder {
        private var params = RecordParams()

        fun sampleRate(sampleRate: Int) = apply { params = params.copy(sampleRate = sampleRate) }

        fun channel(channel: Int) = apply { params = params.copy(channel = channel) }

        fun build() = params
    }
}
