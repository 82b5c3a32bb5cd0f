/*
 * Turns 16-bit PCM into length-prefixed Opus packets for a stream. init sets the format and builds
 * the Concentus encoder, encodeToStreamAudio buffers input in pending and encodes every whole
 * frame, and destroy drops the encoder and the buffered bytes. init must come first: until it
 * succeeds, each encode call returns null and buffers nothing. Leftover bytes carry over between
 * calls, so callers may pass PCM of any length.
 */
package com.calverex.sdk.aistream.audio

import com.calverex.smart.android.aistream.data.StreamAudio
import com.calverex.smart.android.common.utils.L
import io.github.jaredmdobson.concentus.OpusApplication
import java.io.ByteArrayOutputStream

/**
 * Encodes 16-bit PCM into Opus packets (Concentus, a pure-Java Opus). Samples short of a whole frame wait for the next
 * call. Each packet goes into the StreamAudio's data after its length in two bytes (big-endian).
 */
class OpusEncoder {
    private var encoder: io.github.jaredmdobson.concentus.OpusEncoder? = null
    private var sampleRate = 16000
    private var channels = 1
    private var frameBytes = 0
    private val pending = ByteArrayOutputStream()

    val isOpusEnabled: Boolean get() = encoder != null

    fun init(sampleRate: Int, channels: Int, bitrate: Int, frameDuration: Int) {
        this.sampleRate = sampleRate
        this.channels = channels
        encoder = try {
            io.github.jaredmdobson.concentus.OpusEncoder(sampleRate, channels, OpusApplication.OPUS_APPLICATION_VOIP).apply { this.bitrate = bitrate }
        } catch (e: Exception) {
            L.e(TAG, "opus encoder init failed: ${e.message}")
            null
        }
        // Bytes per frame, with integer division first: at 16000 Hz, 20 ms and mono this is
        // 16000*20/1000 = 320 samples, times 1 channel times 2 bytes = 640.
        frameBytes = sampleRate * frameDuration / 1000 * channels * 2
    }

    /** The Opus packets of the whole frames now at hand, or null when encoding fails. */
    fun encodeToStreamAudio(pcm: ByteArray, length: Int): StreamAudio? {
        val opus = encoder ?: return null
        pending.write(pcm, 0, length)
        val data = pending.toByteArray()
        val out = ByteArrayOutputStream()
        val packet = ByteArray(MAX_PACKET)
        var offset = 0
        try {
            // Input shorter than one frame skips the loop and yields a StreamAudio with empty
            // data, not null.
            while (data.size - offset >= frameBytes) {
                // The frame size argument is in samples per channel, here 640/2/1 = 320.
                val size = opus.encode(data, offset, frameBytes / 2 / channels, packet, 0, MAX_PACKET)
                // A packet is at most 1275 bytes, so its length always fits the two-byte
                // big-endian prefix.
                out.write(size shr 8)
                out.write(size and 0xFF)
                out.write(packet, 0, size)
                offset += frameBytes
            }
        } catch (e: Exception) {
            L.e(TAG, "opus encode failed: ${e.message}")
            return null
        } finally {
            // This also runs on failure, so the bytes from the failed frame onward stay pending
            // for the next call.
            pending.reset()
            pending.write(data, offset, data.size - offset)
        }
        return StreamAudio(out.toByteArray(), StreamAudio.CODEC_OPUS, sampleRate, channels)
    }

    fun destroy() {
        encoder = null
        pending.reset()
    }

    companion object {
        private const val TAG = "ai_stream_OpusEncoder"
        private const val MAX_PACKET = 1275

        @JvmStatic
        fun buildPcmStreamAudio(pcmData: ByteArray, dataLength: Int, sampleRate: Int, channels: Int) =
            StreamAudio(pcmData.copyOf(dataLength), StreamAudio.CODEC_PCM, sampleRate, channels)
    }
}
