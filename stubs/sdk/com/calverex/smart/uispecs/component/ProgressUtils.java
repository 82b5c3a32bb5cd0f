// Stand-in for the vendor UI kit's loading views: a plain progress dialog.
package com.calverex.smart.uispecs.component;

import android.app.ProgressDialog;
import android.content.Context;

public final class ProgressUtils {
    private static ProgressDialog sDialog;

    public static void showLoadViewInPage(Context context) {
        showLoadingViewFullPage(context);
    }

    public static void hideLoadingViewInPage() {
        hideLoadingViewFullPage();
    }

    public static void showLoadingViewFullPage(Context context) {
        hideLoadingViewFullPage();
        sDialog = ProgressDialog.show(context, null, null);
    }

    public static void hideLoadingViewFullPage() {
        if (sDialog != null && sDialog.isShowing()) sDialog.dismiss();
        sDialog = null;
    }
}
