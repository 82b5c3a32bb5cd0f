package com.calverex.smart.message.base.event;

/** Posted when a source's message list closes with all its messages deleted. */
public class DeleteEndModel {
    public String srcId;
}
