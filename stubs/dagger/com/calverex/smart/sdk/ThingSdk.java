// Stand-in for the vendor SDK's entry point: its event bus.
package com.calverex.smart.sdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ThingSdk {
    private static final EventBus EVENT_BUS = new EventBus();

    public static EventBus getEventBus() {
        return EVENT_BUS;
    }

    /** Delivers a posted event to each subscriber's public onEvent method that takes its type. */
    public static final class EventBus {
        private final Set<Object> subscribers = new CopyOnWriteArraySet<>();

        public void register(Object subscriber) {
            subscribers.add(subscriber);
        }

        public void unregister(Object subscriber) {
            subscribers.remove(subscriber);
        }

        public void post(Object event) {
            for (Object subscriber : subscribers) {
                for (Method method : subscriber.getClass().getMethods()) {
                    Class<?>[] params = method.getParameterTypes();
                    if (method.getName().equals("onEvent") && params.length == 1 && params[0].isInstance(event)) {
                        try {
                            method.invoke(subscriber, event);
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
    }
}
