// Stand-in for the vendor SDK's key of a message's encrypted image.
package com.calverex.smart.sdk.bean.message;

public class MessageEncryptImageKeyBean {
    private String msgId;
    private String key;

    public MessageEncryptImageKeyBean(String msgId, String key) {
        this.msgId = msgId;
        this.key = key;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getKey() {
        return key;
    }
}
