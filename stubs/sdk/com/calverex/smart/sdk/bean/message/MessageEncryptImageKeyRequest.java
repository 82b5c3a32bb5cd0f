// Stand-in for the vendor SDK's request for the key of a message's encrypted image.
package com.calverex.smart.sdk.bean.message;

public class MessageEncryptImageKeyRequest {
    private String msgId;

    public MessageEncryptImageKeyRequest(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }
}
