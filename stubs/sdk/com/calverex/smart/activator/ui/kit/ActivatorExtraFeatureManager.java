// Stand-in for the vendor activator kit's feature switches (pack settings, on by default).
package com.calverex.smart.activator.ui.kit;

import com.calverex.smart.thingpackconfig.PackConfig;

public final class ActivatorExtraFeatureManager {
    public static boolean getEnableDeviceNameEdit() {
        return PackConfig.getBoolean("activator_device_name_edit", true);
    }

    public static boolean getSupportSubRelationEdit() {
        return PackConfig.getBoolean("activator_sub_relation_edit", true);
    }
}
