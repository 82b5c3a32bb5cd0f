// Stand-in for the vendor SDK's permission-guide dismiss listener.
package com.calverex.smart.permission.ui.callback;

public interface PermissionUIDismissListener {
    void onDismiss();

    void onDenyCancelClick();

    void onDenyConfirmClick();
}
