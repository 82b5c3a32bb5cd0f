// Stand-in for the vendor's universal-API event bus naming (com.calverex.android.universal.base): one channel per container context.
package com.calverex.android.universal.base;

public final class TUNIEventBus {
    private TUNIEventBus() {
    }

    public static String channelName(TUNIContext context) {
        return "tuni_event_" + System.identityHashCode(context);
    }

    /** Posts the named event with its data on the SDK event bus. */
    public static <T> void sendEvent(TUNIContext context, String eventName, T data) {
        TUNIEvent<T> event = new TUNIEvent<>();
        event.eventName = eventName;
        event.data = data;
        com.calverex.smart.sdk.ThingSdk.getEventBus().post(event);
    }
}
