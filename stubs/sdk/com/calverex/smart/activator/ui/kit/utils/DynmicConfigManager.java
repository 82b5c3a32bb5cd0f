// Stand-in for the vendor activator kit's remote switches (pack settings, on by default).
package com.calverex.smart.activator.ui.kit.utils;

import com.calverex.smart.thingpackconfig.PackConfig;

public final class DynmicConfigManager {
    public static boolean enableWifiQueryBeforeActivator() {
        return PackConfig.getBoolean("enable_wifi_query_before_activator", true);
    }
}
