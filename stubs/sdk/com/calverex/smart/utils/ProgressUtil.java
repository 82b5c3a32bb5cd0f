// Stand-in for the vendor loading indicator: a platform progress dialog.
package com.calverex.smart.utils;

import android.app.ProgressDialog;
import android.content.Context;

public final class ProgressUtil {
    private static ProgressDialog dialog;

    public static void showLoading(Context context, String message) {
        hideLoading();
        dialog = ProgressDialog.show(context, null, message);
    }

    public static void hideLoading() {
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }
}
