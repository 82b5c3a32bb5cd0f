// Stand-in for the vendor SDK's message record.
package com.calverex.smart.sdk.bean.message;

public class MessageBean {
    private String id;
    private String msgSrcId;
    private int msgType;
    private String msgContent;
    private long time;
    private boolean hasNotRead;
    private String encryptKey;

    public MessageBean(String id, String msgSrcId, int msgType, String msgContent, long time, boolean hasNotRead, String encryptKey) {
        this.id = id;
        this.msgSrcId = msgSrcId;
        this.msgType = msgType;
        this.msgContent = msgContent;
        this.time = time;
        this.hasNotRead = hasNotRead;
        this.encryptKey = encryptKey;
    }

    public String getId() {
        return id;
    }

    public String getMsgSrcId() {
        return msgSrcId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public long getTime() {
        return time;
    }

    public boolean isHasNotRead() {
        return hasNotRead;
    }

    public String getEncryptKey() {
        return encryptKey;
    }
}
