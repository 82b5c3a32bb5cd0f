// Stand-in for the vendor's app utilities (com.calverex.smart.framework.util): the app's class loader.
package com.calverex.smart.framework.util;

import com.calverex.smart.api.MicroContext;

public final class AppUtils {
    private AppUtils() {
    }

    public static ClassLoader getClassLoader() {
        return MicroContext.getApplication().getClassLoader();
    }
}
