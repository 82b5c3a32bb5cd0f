// Stand-in for the vendor UI kit's confirm/cancel dialog listener.
package com.calverex.smart.uispecs.component.dialog;

public interface BooleanConfirmAndCancelListener {
    boolean onConfirm(Object object);

    boolean onCancel(Object object);
}
