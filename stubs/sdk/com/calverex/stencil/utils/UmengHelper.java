// Stand-in for the vendor UI kit's analytics helper: logs the event.
package com.calverex.stencil.utils;

import android.content.Context;
import com.calverex.smart.android.common.utils.L;

public final class UmengHelper {
    public static void event(Context context, String eventId) {
        L.d("UmengHelper", eventId);
    }
}
