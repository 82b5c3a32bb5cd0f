// Stand-in for the vendor voice detector: records 16-bit PCM with AudioRecord and tells speech by frame energy.
package com.calverex.smart.audioengine;

import android.media.AudioFormat;
import android.media.AudioRecord;
import com.calverex.smart.audioengine.api.ThingVoiceDetectorInterface;
import com.calverex.smart.audioengine.callback.ThingVoiceDetectorListener;
import java.util.Arrays;
import org.json.JSONException;
import org.json.JSONObject;

public final class ThingVoiceDetectorManager {
    public static ThingVoiceDetectorInterface getVoiceDetector() {
        return new EnergyVoiceDetector();
    }

    static final class EnergyVoiceDetector implements ThingVoiceDetectorInterface {
        /** Root mean square of a 20 ms frame, in 16-bit units, from which it counts as speech. */
        static final double SPEECH_RMS = 1000;
        static final int FRAME_MS = 20;
        /** Error code for a microphone that can't be opened or read. */
        static final int ERROR_RECORD = 1;

        private boolean created;
        private int sampleRate = 16000, channels = 1, noVoiceInMs = 1000, maxVoiceInMs, audioSource;
        private volatile boolean running;
        private Thread thread;

        @Override
        public int create() {
            created = true;
            return 0;
        }

        @Override
        public int initialize(String json) {
            if (!created) return -1;
            try {
                JSONObject config = new JSONObject(json);
                sampleRate = config.getInt("sampleRate");
                channels = config.getInt("channels");
                noVoiceInMs = config.getInt("noVoiceInMs");
                maxVoiceInMs = config.getInt("maxVoiceInMS");
                audioSource = config.getInt("audioInputSource");
                return 0;
            } catch (JSONException e) {
                return -1;
            }
        }

        @Override
        public int enableAudioArichmetic(String json) {
            try {
                new JSONObject(json);
                return 0;
            } catch (JSONException e) {
                return -1;
            }
        }

        @Override
        public synchronized int start(ThingVoiceDetectorListener listener) {
            if (!created || running) return -1;
            running = true;
            thread = new Thread(() -> record(listener), "VoiceDetector");
            thread.start();
            return 0;
        }

        @Override
        public synchronized int stop() {
            running = false;
            if (thread != null && thread != Thread.currentThread()) {
                try {
                    thread.join(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            thread = null;
            return 0;
        }

        @Override
        public int destroy() {
            stop();
            created = false;
            return 0;
        }

        private void record(ThingVoiceDetectorListener listener) {
            int channelMask = channels == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
            int frameBytes = sampleRate / 1000 * FRAME_MS * channels * 2;
            int minBuffer = AudioRecord.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord recorder;
            try {
                recorder = new AudioRecord(audioSource, sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, frameBytes * 4));
            } catch (RuntimeException e) {
                listener.onErrorHappened(ERROR_RECORD);
                return;
            }
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                recorder.release();
                listener.onErrorHappened(ERROR_RECORD);
                return;
            }
            recorder.startRecording();
            byte[] frame = new byte[frameBytes];
            boolean speaking = false;
            int silentMs = 0, voiceMs = 0;
            while (running) {
                int read = recorder.read(frame, 0, frameBytes);
                if (read < 0) {
                    listener.onErrorHappened(ERROR_RECORD);
                    break;
                }
                if (read == 0) continue;
                if (rms(frame, read) >= SPEECH_RMS) {
                    if (!speaking) {
                        speaking = true;
                        voiceMs = 0;
                        listener.onVoiceDetected();
                    }
                    silentMs = 0;
                } else if (speaking) {
                    silentMs += FRAME_MS;
                }
                if (speaking) {
                    listener.onVoiceData(Arrays.copyOf(frame, read), read, 0);
                    voiceMs += FRAME_MS;
                    if (silentMs >= noVoiceInMs || (maxVoiceInMs > 0 && voiceMs >= maxVoiceInMs)) {
                        speaking = false;
                        listener.onVoiceEnd();
                    }
                }
            }
            recorder.stop();
            recorder.release();
        }

        private static double rms(byte[] pcm, int length) {
            double sum = 0;
            int count = length / 2;
            for (int i = 0; i < count; i++) {
                short s = (short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8));
                sum += (double) s * s;
            }
            return count == 0 ? 0 : Math.sqrt(sum / count);
        }
    }
}
