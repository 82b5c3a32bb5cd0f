package com.calverex.smart.message.base.bean;

/** An AI tag of camera messages. */
public class AITagBean {
    private String code;

    public String getCode() { return code; }
}
