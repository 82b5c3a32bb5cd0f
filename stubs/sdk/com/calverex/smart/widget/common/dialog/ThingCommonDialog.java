// Stand-in for the vendor UI kit's common dialog: a platform AlertDialog with its title, message, custom view and buttons.
package com.calverex.smart.widget.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog;

public class ThingCommonDialog implements IThingCommonDialog {
    private final AlertDialog dialog;

    ThingCommonDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final AlertDialog.Builder builder;
        private ThingCommonDialog made;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(String title) { builder.setTitle(title); return this; }
        public Builder setMessage(String message) { builder.setMessage(message); return this; }
        public Builder setCustomView(View view) { builder.setView(view); return this; }
        public Builder setDismissOnTouchOutside(boolean dismiss) { builder.setCancelable(dismiss); return this; }
        // Layout and look: the platform dialog has one form.
        public Builder setMessageGravity(int gravity) { return this; }
        public Builder setDoubleButtonsOrientation(int orientation) { return this; }
        public Builder setDialogType(int type) { return this; }
        public Builder setShowCloseButton(boolean show) { return this; }
        public Builder setDismissOnAction(boolean dismiss) { return this; }

        public Builder setPositiveButton(String text) { return setPositiveButton(text, null); }
        public Builder setNegativeButton(String text) { return setNegativeButton(text, null); }

        public Builder setPositiveButton(String text, IThingCommonDialog.OnClickListener listener) {
            builder.setPositiveButton(text, forward(listener));
            return this;
        }

        public Builder setNegativeButton(String text, IThingCommonDialog.OnClickListener listener) {
            builder.setNegativeButton(text, forward(listener));
            return this;
        }

        private DialogInterface.OnClickListener forward(IThingCommonDialog.OnClickListener listener) {
            return listener == null ? null : (d, which) -> listener.onClick(made, which);
        }

        public ThingCommonDialog create() {
            made = new ThingCommonDialog(builder.create());
            return made;
        }

        public ThingCommonDialog show() {
            ThingCommonDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
