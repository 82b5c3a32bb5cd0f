// Stand-in for the vendor large-screen support: keeps the safe-size listeners.
package com.calverex.basic.split;

import com.calverex.basic.ISafeSizeScreenOnChangeListener;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class LargeScreen {
    public static final Set<ISafeSizeScreenOnChangeListener> LISTENERS = new CopyOnWriteArraySet<>();

    /** A large screen (smallest width 600 dp) held in landscape. */
    public static boolean showAsPadLandScape(android.content.Context context) {
        android.content.res.Configuration config = context.getResources().getConfiguration();
        return config.smallestScreenWidthDp >= 600 && config.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A large screen (smallest width 600 dp), in either orientation. */
    public static boolean isPad() {
        return com.calverex.smart.api.MicroContext.getApplication().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static void registerSafeSizeOnChange(ISafeSizeScreenOnChangeListener listener) {
        LISTENERS.add(listener);
    }

    public static void unregisterSafeSizeOnChange(ISafeSizeScreenOnChangeListener listener) {
        LISTENERS.remove(listener);
    }
}
