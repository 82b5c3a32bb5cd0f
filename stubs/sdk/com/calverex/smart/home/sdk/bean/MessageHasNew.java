// Stand-in for the vendor home SDK's unread-message flags, one per message type.
package com.calverex.smart.home.sdk.bean;

public class MessageHasNew {
    private boolean alarm;
    private boolean family;
    private boolean notification;

    public MessageHasNew(boolean alarm, boolean family, boolean notification) {
        this.alarm = alarm;
        this.family = family;
        this.notification = notification;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public boolean isFamily() {
        return family;
    }

    public boolean isNotification() {
        return notification;
    }
}
