// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.home.device;

public class DeviceScenesVieModel extends androidx.lifecycle.ViewModel {
    public DeviceScenesVieModel(com.calverex.smart.scene.core.domain.home.LoadSceneAllListUseCase p0, com.calverex.smart.scene.core.domain.home.RefreshNormalListByTypeUseCase p1, com.calverex.smart.scene.core.domain.home.RefreshNormalListUseCase p2, com.calverex.smart.scene.home.SceneOperateViewModelDelegate p3) {
    }
}
