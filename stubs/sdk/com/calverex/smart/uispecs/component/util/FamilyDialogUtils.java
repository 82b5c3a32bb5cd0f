// Stand-in for the vendor UI kit's dialogs: a plain confirm alert dialog.
package com.calverex.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.content.Context;

public final class FamilyDialogUtils {
    public interface ConfirmAndCancelListener {
        void onConfirmClick();

        void onCancelClick();
    }

    public static void showConfirmDialog(Context context, String title, String message, String confirm, ConfirmAndCancelListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(confirm, (d, w) -> listener.onConfirmClick())
            .setOnCancelListener(d -> listener.onCancelClick())
            .show();
    }
}
