package com.calverex.smart.jsbridge.base;

import android.app.Activity;
import android.view.WindowManager;

public final class SoftKeyboardFlowFixTool {
    /** Lets the window shrink above the soft keyboard, so the page content stays visible. */
    public static void assistActivity(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
