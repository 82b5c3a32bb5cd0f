package com.zenlanex.smart.gzlminiapp.webview.bean;

/** A message for a page that is not loaded yet, kept until it is. */
public class InvokeMethod<T> {
    public final int callbackId;
    public final String pageId;
    public final T args;

    public InvokeMethod(int callbackId, String pageId, T args) {
        this.callbackId = callbackId;
        this.pageId = pageId;
        this.args = args;
    }
}
