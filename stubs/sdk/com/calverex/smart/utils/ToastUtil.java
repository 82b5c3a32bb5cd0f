// Stand-in for the vendor SDK's toast helper.
package com.calverex.smart.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    public static void shortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
