// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.home.dashboard;

public class SceneDashboardWholeHouseViewModel extends androidx.lifecycle.ViewModel {
    public SceneDashboardWholeHouseViewModel(com.calverex.smart.scene.core.domain.home.RefreshNormalListUseCase p0, com.calverex.smart.scene.home.SceneOperateViewModelDelegate p1) {
    }
}
