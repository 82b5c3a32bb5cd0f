// Stand-in for the vendor SDK's activator entry.
package com.calverex.sdk.os;

import com.calverex.smart.sdk.api.MultiModeActivator;

public final class ThingOSActivator {
    private static final ThingOSActivator INSTANCE = new ThingOSActivator();
    private final MultiModeActivator multiModeActivator = new MultiModeActivator();

    public static ThingOSActivator activator() {
        return INSTANCE;
    }

    public MultiModeActivator newMultiModeActivator() {
        return multiModeActivator;
    }
}
