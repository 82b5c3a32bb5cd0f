// Stand-in for the vendor AI stream's audio packet: the bytes, their codec and format.
package com.calverex.smart.android.aistream.data;

public class StreamAudio {
    public static final int CODEC_PCM = 0;
    public static final int CODEC_OPUS = 1;

    private final byte[] data;
    private final int codecType;
    private final int sampleRate;
    private final int channels;

    public StreamAudio(byte[] data, int codecType, int sampleRate, int channels) {
        this.data = data;
        this.codecType = codecType;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    public byte[] getData() { return data; }
    public int getCodecType() { return codecType; }
    public int getSampleRate() { return sampleRate; }
    public int getChannels() { return channels; }
}
