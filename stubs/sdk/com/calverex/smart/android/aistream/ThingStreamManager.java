// Stand-in for the vendor AI stream's audio helpers: band magnitudes of a PCM frame and resampling, in Java.
package com.calverex.smart.android.aistream;

import java.util.ArrayList;
import java.util.List;

public final class ThingStreamManager {
    private static final ThingStreamManager INSTANCE = new ThingStreamManager();

    public static ThingStreamManager getInstance() {
        return INSTANCE;
    }

    /**
     * The mean spectrum magnitude in each of {@code parts} equal bands up to half the sample rate, from a DFT of the
     * first {@code fftSize} samples of little-endian 16-bit mono PCM (fewer when the frame is shorter).
     */
    public List<Float> getFrequencyMagnitudesNative(byte[] pcm, int offset, int length, int sampleRate, int bits, int fftSize, int parts) {
        int n = Math.min(fftSize, length / (bits / 8));
        float[] samples = new float[n];
        for (int i = 0; i < n; i++) samples[i] = (short) ((pcm[offset + 2 * i] & 0xFF) | (pcm[offset + 2 * i + 1] << 8)) / 32768f;
        int bins = n / 2;
        List<Float> bands = new ArrayList<>(parts);
        for (int p = 0; p < parts; p++) {
            int from = p * bins / parts, to = Math.max(from + 1, (p + 1) * bins / parts);
            double sum = 0;
            for (int k = from; k < to && k < bins; k++) {
                double re = 0, im = 0;
                for (int t = 0; t < n; t++) {
                    double angle = 2 * Math.PI * k * t / n;
                    re += samples[t] * Math.cos(angle);
                    im -= samples[t] * Math.sin(angle);
                }
                sum += Math.hypot(re, im) / n;
            }
            bands.add((float) (sum / (to - from)));
        }
        return bands;
    }

    /** Little-endian 16-bit mono PCM at {@code toRate}, by linear interpolation. */
    public byte[] resamplePcm(byte[] pcm, int fromRate, int toRate) {
        int inCount = pcm.length / 2;
        int outCount = (int) ((long) inCount * toRate / fromRate);
        byte[] out = new byte[outCount * 2];
        for (int i = 0; i < outCount; i++) {
            double pos = (double) i * fromRate / toRate;
            int j = (int) pos;
            double frac = pos - j;
            short a = sample(pcm, j), b = j + 1 < inCount ? sample(pcm, j + 1) : a;
            int v = (int) Math.round(a + (b - a) * frac);
            out[2 * i] = (byte) v;
            out[2 * i + 1] = (byte) (v >> 8);
        }
        return out;
    }

    private static short sample(byte[] pcm, int i) {
        return (short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8));
    }
}
