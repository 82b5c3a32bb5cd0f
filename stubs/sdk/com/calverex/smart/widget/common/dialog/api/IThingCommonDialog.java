// Stand-in for the vendor UI kit's common dialog handle.
package com.calverex.smart.widget.common.dialog.api;

public interface IThingCommonDialog {
    interface OnClickListener {
        void onClick(IThingCommonDialog dialog, int which);
    }

    void dismiss();
}
