package com.calverex.smart.message.base.event;

/** Asks the tab page to refresh the red dot of a message type's tab. */
public class RefreshMsgTab {
    public final int type;

    public RefreshMsgTab(int type) {
        this.type = type;
    }
}
