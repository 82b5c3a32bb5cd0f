// Stand-in for the vendor's universal-API event bus naming (com.calverex.android.universal.base): one channel per container context.
package com.calverex.android.universal.base;

public final class TUNIEventBus {
    private TUNIEventBus() {
    }

    public static String channelName(TUNIContext context) {
        return "tuni_event_" + System.identityHashCode(context);
    }
}
