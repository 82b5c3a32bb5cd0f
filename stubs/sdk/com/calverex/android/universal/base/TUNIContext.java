// Stand-in for the vendor plug-in container's context: the host context, the channel it runs in and its extras.
package com.calverex.android.universal.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

public class TUNIContext extends ContextWrapper {
    private final TUNIChannelType channel;
    private final Bundle extraBundle = new Bundle();

    public TUNIContext(Context base, TUNIChannelType channel) {
        super(base);
        this.channel = channel;
    }

    public TUNIChannelType getChannel() {
        return channel;
    }

    public TUNIChannelType getType() {
        return channel;
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    /** The container's folders: temp files and cache, under the app's cache. */
    public ExtraEnv getExtraEnv() {
        return new ExtraEnv();
    }

    public class ExtraEnv {
        public String getTempDir() {
            return new java.io.File(getCacheDir(), "tuni_temp").getAbsolutePath();
        }

        public String getCacheDir() {
            return TUNIContext.this.getCacheDir().getAbsolutePath();
        }
    }

    /** Ends what the container keeps for this context. */
    public void release() {
    }

    /** Starts the context's container again; a plain context has none. */
    public void restart() {
    }
}
