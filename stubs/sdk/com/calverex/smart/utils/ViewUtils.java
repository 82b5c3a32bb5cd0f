// Stand-in for the vendor SDK's view helpers: show or hide a view.
package com.calverex.smart.utils;

import android.view.View;

public final class ViewUtils {
    public static void setViewGone(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void setViewVisible(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }
}
