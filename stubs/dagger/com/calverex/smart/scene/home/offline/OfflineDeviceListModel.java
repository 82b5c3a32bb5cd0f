// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.home.offline;

public class OfflineDeviceListModel extends androidx.lifecycle.ViewModel {
    public OfflineDeviceListModel(com.calverex.smart.scene.core.domain.home.LoadOfflineDeviceUserCase p0) {
    }
}
