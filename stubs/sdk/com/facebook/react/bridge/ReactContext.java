// Stand-in for the vendor's React Native context (its fork adds getExtra, which the served react-android lacks).
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

public class ReactContext extends ContextWrapper {
    private final CatalystInstance catalystInstance;
    private final Bundle extra;

    public ReactContext(Context base, CatalystInstance catalystInstance, Bundle extra) {
        super(base);
        this.catalystInstance = catalystInstance;
        this.extra = extra;
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }

    public Bundle getExtra() {
        return extra;
    }
}
