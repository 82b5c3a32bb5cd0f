package com.calverex.smart.message.base.event;

/** Posted while the message list is in edit mode, with the number of checked messages. */
public class MessageInEdit {
    public final int selectedNum;

    public MessageInEdit(int selectedNum) {
        this.selectedNum = selectedNum;
    }
}
