// Stand-in for the vendor UI kit's dialogs: platform alert dialogs with the same titles, texts and buttons.
package com.calverex.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.content.Context;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

public final class FamilyDialogUtils {
    public interface ConfirmAndCancelListener {
        void onConfirmClick();

        void onCancelClick();
    }

    public interface ConfirmListener {
        void onConfirmClick();
    }

    /** Told the index of the chosen entry. */
    public interface ChooseListener {
        void onChoose(int index);
    }

    public static void showConfirmAndCancelDialog(Context context, String title, String message) {
        showConfirmAndCancelDialog(context, title, message, (ConfirmAndCancelListener) null);
    }

    public static void showConfirmAndCancelDialog(Context context, String title, String message, ConfirmListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, (d, w) -> listener.onConfirmClick())
            .show();
    }

    public static void showConfirmAndCancelDialog(Context context, String title, String message, ConfirmAndCancelListener listener) {
        showConfirmAndCancelDialog(context, title, message, context.getString(android.R.string.ok), context.getString(android.R.string.cancel), listener);
    }

    public static void showConfirmAndCancelDialog(Context context, String title, String message, String confirm, String cancel,
                                                  ConfirmAndCancelListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(confirm, (d, w) -> { if (listener != null) listener.onConfirmClick(); })
            .setNegativeButton(cancel, (d, w) -> { if (listener != null) listener.onCancelClick(); })
            .show();
    }

    public static void showConfirmAndCancelDialog(Context context, String title, String message, String confirm, String cancel,
                                                  BooleanConfirmAndCancelListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
            .setPositiveButton(confirm, (dialog, which) -> listener.onConfirm(dialog))
            .setNegativeButton(cancel, (dialog, which) -> listener.onCancel(dialog))
            .show();
    }

    public static void showBottomChooseDialog(Context context, String title, String message, String[] items, String cancel,
                                              ChooseListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setItems(items, (d, which) -> listener.onChoose(which))
            .setNegativeButton(cancel, null).show();
    }

    public interface SingleChooseListener {
        void onChoose(int checkItem);

        void onCancelClick();
    }

    public static void showBottomChooseDialog(Context context, String title, String message, String[] items, SingleChooseListener listener) {
        new AlertDialog.Builder(context).setTitle(message == null || message.isEmpty() ? title : title + "\n" + message)
            .setItems(items, (d, which) -> listener.onChoose(which))
            .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onCancelClick()).show();
    }

    public static void showConfirmDialog(Context context, String title, String message, String confirm, ConfirmAndCancelListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(confirm, (d, w) -> listener.onConfirmClick())
            .setOnCancelListener(d -> listener.onCancelClick())
            .show();
    }
}
