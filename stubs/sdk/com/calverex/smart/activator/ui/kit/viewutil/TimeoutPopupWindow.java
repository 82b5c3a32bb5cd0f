// Stand-in for the vendor's search timeout popup: a dialog with the message and a try-again button.
package com.calverex.smart.activator.ui.kit.viewutil;

import android.app.Activity;
import android.app.AlertDialog;

public final class TimeoutPopupWindow {
    public static final String TRY_AGAIN = "Try again";

    public interface OnClickTimeoutListener {
        void onClickTryAgain();
    }

    public static void show(Activity activity, String content, OnClickTimeoutListener listener) {
        new AlertDialog.Builder(activity).setMessage(content)
            .setPositiveButton(TRY_AGAIN, (dialog, which) -> listener.onClickTryAgain())
            .show();
    }
}
