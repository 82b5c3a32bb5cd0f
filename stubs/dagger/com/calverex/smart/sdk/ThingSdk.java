// Stand-in for the vendor SDK's entry point: the application and its event bus, handed on to greenrobot's EventBus, which delivers
// to the subscribers' onEvent, onEventMainThread, onEventBackgroundThread and onEventAsync methods.
package com.calverex.smart.sdk;

import de.greenrobot.event.EventBus;

public final class ThingSdk {
    public static android.app.Application getApplication() {
        return com.calverex.smart.api.MicroContext.getApplication();
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

}
