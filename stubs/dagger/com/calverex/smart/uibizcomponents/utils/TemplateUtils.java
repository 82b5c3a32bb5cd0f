// Stand-in for the vendor UI components' template lookup: the style number configured for a component.
package com.calverex.smart.uibizcomponents.utils;

import android.content.Context;
import com.calverex.smart.thingpackconfig.PackConfig;

public final class TemplateUtils {
    public static int getTemplateNo(Context context, String component) {
        return Integer.parseInt(PackConfig.getString("template_" + component, "1"));
    }
}
