// Stand-in for the vendor SDK's network error tip: shows the error as a toast.
package com.calverex.smart.network.error.api;

import android.content.Context;
import android.widget.Toast;

public final class NetworkErrorHandler {
    public static void showErrorTip(Context context, String errorCode, String errorMsg) {
        Toast.makeText(context, errorMsg != null ? errorMsg : String.valueOf(errorCode), Toast.LENGTH_SHORT).show();
    }
}
