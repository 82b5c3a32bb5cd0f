// Stand-in for the vendor UI kit's dialogs: a platform alert dialog with confirm and cancel buttons.
package com.calverex.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.content.Context;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

public final class FamilyDialogUtils {
    public static void showConfirmAndCancelDialog(Context context, String title, String message, String confirm, String cancel,
                                                  BooleanConfirmAndCancelListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
            .setPositiveButton(confirm, (dialog, which) -> listener.onConfirm(dialog))
            .setNegativeButton(cancel, (dialog, which) -> listener.onCancel(dialog))
            .show();
    }
}
