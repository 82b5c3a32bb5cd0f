/*
 * Implementations get a found device through deviceFound or deviceRepeatFound, and
 * BlueToothScanManager keys its sessions by them.
 */
package unnamed;

import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData;

public interface ScanCallback {
    void deviceFound(ThingDiscoverDeviceData deviceBean);

    void deviceRepeatFound(ThingDiscoverDeviceData deviceBean);
}
