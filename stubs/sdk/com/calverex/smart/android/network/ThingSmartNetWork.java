// Stand-in for the vendor SDK's network settings: whether pairing takes several devices at once (a pack setting, on by default).
package com.calverex.smart.android.network;

import com.calverex.smart.thingpackconfig.PackConfig;

public final class ThingSmartNetWork {
    public static boolean isUseBatchPair() {
        return PackConfig.getBoolean("is_use_batch_pair", true);
    }
}
