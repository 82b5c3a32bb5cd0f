package com.calverex.smart.jsbridge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The failed-load page of a web view; its layout holds the reload button. */
public class WebErrorView extends FrameLayout {
    public WebErrorView(Context context) {
        super(context);
    }

    public WebErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
