package com.calverex.smart.feedback.base.bean;

/**
 * One message of a feedback conversation: type 0 is the user's, any other the service's; ctime in
 * seconds.
 */
public class FeedbackMsgBean {
    private int type;
    private String content;
    private long ctime;

    public FeedbackMsgBean(int type, String content, long ctime) {
        this.type = type;
        this.content = content;
        this.ctime = ctime;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public long getCtime() {
        return ctime;
    }
}
