// Stand-in for the vendor SDK's global handle: its event bus keeps the registered subscribers.
package com.calverex.smart.android.base;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ThingSmartSdk {
    private static final EventBus BUS = new EventBus();

    public static EventBus getEventBus() {
        return BUS;
    }

    public static final class EventBus {
        private final Set<Object> subscribers = new CopyOnWriteArraySet<>();

        public void register(Object subscriber) {
            subscribers.add(subscriber);
        }

        public void unregister(Object subscriber) {
            subscribers.remove(subscriber);
        }
    }
}
