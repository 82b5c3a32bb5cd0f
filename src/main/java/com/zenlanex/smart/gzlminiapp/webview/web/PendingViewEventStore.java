/*
 * Keeps at most one pending orientation event and one pending fold event, with each newer offer
 * replacing the older one of its type. It hands them out oldest first, using a shared sequence
 * counter. For example, after offerFold (1), offerOrientation (2) and offerFold (3), pollNext
 * returns the orientation, then the fold numbered 3, then null.
 */
package com.zenlanex.smart.gzlminiapp.webview.web;

final class PendingViewEventStore {

    enum Type {
        ORIENTATION,
        FOLD
    }

    static final class Event {
        private final Type type;
        private final String orientationType;
        private final long sequence;

        private Event(Type type, String orientationType, long sequence) {
            this.type = type;
            this.orientationType = orientationType;
            this.sequence = sequence;
        }

        static Event orientation(String orientationType, long sequence) {
            return new Event(Type.ORIENTATION, orientationType, sequence);
        }

        static Event fold(long sequence) {
            return new Event(Type.FOLD, null, sequence);
        }

        Type getType() {
            return type;
        }

        String getOrientationType() {
            return orientationType;
        }
    }

    private Event pendingOrientation;
    private Event pendingFold;
    /**
     * Shared by both event types so their order can be compared; clear leaves it running, which
     * keeps later numbers above earlier ones.
     */
    private long nextSequence = 1L;

    void offerOrientation(String orientationType) {
        pendingOrientation = Event.orientation(orientationType, nextSequence++);
    }

    void offerFold() {
        pendingFold = Event.fold(nextSequence++);
    }

    boolean hasPending() {
        return pendingOrientation != null || pendingFold != null;
    }

    Event pollNext() {
        // When one slot is empty the other is returned, which is null when nothing is pending.
        if (pendingOrientation == null) {
            Event event = pendingFold;
            pendingFold = null;
            return event;
        }
        if (pendingFold == null) {
            Event event = pendingOrientation;
            pendingOrientation = null;
            return event;
        }
        // When both slots are filled, the lower number was offered first and is returned first.
        if (pendingOrientation.sequence <= pendingFold.sequence) {
            Event event = pendingOrientation;
            pendingOrientation = null;
            return event;
        }
        Event event = pendingFold;
        pendingFold = null;
        return event;
    }

    void clear() {
        pendingOrientation = null;
        pendingFold = null;
    }
}
