package com.calverex.smart.message.base.event;

/** Posted when a source's message list closes after it was read (and maybe had messages deleted). */
public class RefreshEndModel {
    public String srcId;
    public boolean hasDeleted;
}
