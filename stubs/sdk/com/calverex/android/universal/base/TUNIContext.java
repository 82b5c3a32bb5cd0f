// Stand-in for the vendor's universal-API host context (com.calverex.android.universal.base): the context a container hands its plugins.
package com.calverex.android.universal.base;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class TUNIContext extends ContextWrapper {
    private final TUNIChannelType type;

    public TUNIContext(Context base, TUNIChannelType type) {
        super(base);
        this.type = type;
    }

    public TUNIChannelType getType() {
        return type;
    }

    /** Ends what the container keeps for this context. */
    public void release() {
    }

    public abstract void restart();
}
