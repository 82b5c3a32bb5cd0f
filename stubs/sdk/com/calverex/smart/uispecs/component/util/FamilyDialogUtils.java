// Stand-in for the vendor UI kit's dialogs: a plain confirm/cancel alert dialog.
package com.calverex.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.content.Context;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

public final class FamilyDialogUtils {
    public interface ConfirmListener {
        void onConfirmClick();
    }

    public static void showConfirmAndCancelDialog(Context context, String title, String message, ConfirmListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, (d, w) -> listener.onConfirmClick())
            .show();
    }

    public static void showConfirmAndCancelDialog(Context context, String title, String message, String confirm, String cancel,
                                                  BooleanConfirmAndCancelListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(confirm, (d, w) -> listener.onConfirm(null))
            .setNegativeButton(cancel, (d, w) -> listener.onCancel(null))
            .show();
    }
}
