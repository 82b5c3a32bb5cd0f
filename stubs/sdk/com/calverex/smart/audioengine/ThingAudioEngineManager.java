// Stand-in for the vendor audio engine: started once with the application; tells its listener the result.
package com.calverex.smart.audioengine;

import android.app.Application;
import com.calverex.smart.audioengine.callback.ThingAudioEngineListener;

public final class ThingAudioEngineManager {
    private static ThingAudioEngineManager instance;
    Application application;

    public static Builder Builder() {
        return new Builder();
    }

    public static synchronized void init(Application application) {
        if (instance == null) throw new IllegalStateException("ThingAudioEngineManager.Builder().build() not called");
        instance.application = application;
    }

    public static synchronized ThingAudioEngineManager getInstance() {
        return instance;
    }

    /** Starts the engine; it needs the application given to init. */
    public void initAudioEngine(ThingAudioEngineListener listener) {
        if (application == null) throw new IllegalStateException("audio engine has no application");
        listener.onAudioEngineInit(0);
    }

    public static final class Builder {
        public ThingAudioEngineManager build() {
            synchronized (ThingAudioEngineManager.class) {
                if (instance == null) instance = new ThingAudioEngineManager();
                return instance;
            }
        }
    }
}
