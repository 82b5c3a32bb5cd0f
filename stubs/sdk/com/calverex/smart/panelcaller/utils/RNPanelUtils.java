// Stand-in for the vendor panel SDK's helpers: whether the app is in night mode.
package com.calverex.smart.panelcaller.utils;

import android.content.res.Configuration;
import com.calverex.smart.api.MicroContext;

public final class RNPanelUtils {
    public static boolean isAppCurrentDark() {
        int mode = MicroContext.getApplication().getResources().getConfiguration().uiMode;
        return (mode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
