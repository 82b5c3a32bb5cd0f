// Stand-in for the vendor SDK's activity launcher: starts for a result, then closes the caller if asked.
package com.calverex.stencil.utils;

import android.app.Activity;
import android.content.Intent;

public final class BaseActivityUtils {
    public static void startActivity(Activity activity, Intent intent, int requestCode, boolean isFinish) {
        activity.startActivityForResult(intent, requestCode);
        if (isFinish) activity.finish();
    }
}
