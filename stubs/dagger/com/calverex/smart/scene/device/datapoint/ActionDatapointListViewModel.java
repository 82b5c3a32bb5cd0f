// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.device.datapoint;

public class ActionDatapointListViewModel extends androidx.lifecycle.ViewModel {
    public ActionDatapointListViewModel(com.calverex.smart.scene.core.domain.device.LoadLightActionDeviceDpListUseCase p0, com.calverex.smart.scene.core.domain.device.LoadLightActionGroupDpListUseCase p1, com.calverex.smart.scene.core.domain.edit.UpdateEditActionUseCase p2, com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase p3) {
    }
}
