package com.calverex.smart.jsbridge.event;

/** Asks the web page whose fragment has this tag to close. */
public class WebPageCloseEventModel {
    private final String pageTag;

    public WebPageCloseEventModel(String pageTag) {
        this.pageTag = pageTag;
    }

    public String getPageTag() {
        return pageTag;
    }
}
