package com.calverex.smart.message.base.bean;

import com.calverex.smart.sdk.bean.message.MessageBean;

/** A row of the message list: a cloud message, or the list's head (type 4, its title), with its list state (edit mode, checked). */
public class MessageStatusBean {
    private final MessageBean data;
    private final int type;
    private final CharSequence title;
    private boolean edit;
    private boolean checked;

    public MessageStatusBean(int type, MessageBean data) {
        this.type = type;
        this.data = data;
        this.title = data.getMsgContent();
    }

    public MessageStatusBean(int type, CharSequence title) {
        this.type = type;
        this.data = null;
        this.title = title;
    }

    public MessageBean getData() { return data; }
    public int getType() { return type; }
    public CharSequence getTitle() { return title; }
    public boolean isEdit() { return edit; }
    public void setEdit(boolean edit) { this.edit = edit; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
