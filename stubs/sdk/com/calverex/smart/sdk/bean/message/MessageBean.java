// Stand-in for the vendor SDK's message record.
package com.calverex.smart.sdk.bean.message;

/**
 * Message record filled by its constructor; the home, action, code, extra-parameter and rotation
 * fields have no setter, so they stay null or 0.
 */
public class MessageBean {
    private String id;
    private String msgSrcId;
    private int msgType;
    private String msgContent;
    private long time;
    private boolean hasNotRead;
    private String encryptKey;
    private String homeId;
    private String homeName;
    private String actionURL;
    private String msgCode;
    private String extendParams;
    private int imageRotate;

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

    /** The message's time as the list shows it (yyyy-MM-dd HH:mm). */
    public String getDateTime() {
        // Reads time as milliseconds since the epoch and formats it in the default time zone and
        // locale.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).format(new java.util.Date(time));
    }

    public String getMsgTypeContent() {
        return msgContent;
    }

    public String getHomeId() {
        return homeId;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getActionURL() {
        return actionURL;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public String getExtendParams() {
        return extendParams;
    }

    public int getImageRotate() {
        return imageRotate;
    }

    public void setHasNotRead(boolean hasNotRead) {
        this.hasNotRead = hasNotRead;
    }

    public String getEncryptKey() {
        return encryptKey;
    }
}
