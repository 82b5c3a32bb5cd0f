// Stand-in for the vendor family module's configuration: home management is on unless the pack config turns it off.
package com.calverex.smart.commonbiz.api.family;

import com.calverex.smart.thingpackconfig.PackConfig;

public final class FamilyConfigUtil {
    public static boolean isSupportHomeManager() {
        return PackConfig.getBoolean("is_support_home_manager", true);
    }
}
