package com.calverex.smart.message.base.bean;

/** A tab of the message center: the message type its list shows, its title and whether it has unread messages. */
public class MessageTabBean {
    private final int fragmentTag;
    private final String title;
    private final String eventName;
    private boolean showRedDot;

    public MessageTabBean(int fragmentTag, String title, String eventName) {
        this.fragmentTag = fragmentTag;
        this.title = title;
        this.eventName = eventName;
    }

    public int getFragmentTag() { return fragmentTag; }
    public String getTitle() { return title; }
    public String getEventName() { return eventName; }
    public String getContentDesc() { return title; }
    public boolean isShowRedDot() { return showRedDot; }
    public void setShowRedDot(boolean showRedDot) { this.showRedDot = showRedDot; }
}
