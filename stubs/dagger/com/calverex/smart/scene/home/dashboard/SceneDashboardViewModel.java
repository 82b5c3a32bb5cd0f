// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.home.dashboard;

public class SceneDashboardViewModel extends androidx.lifecycle.ViewModel {
    public SceneDashboardViewModel(com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCase p0, com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCaseFromRemote p1, com.calverex.smart.scene.core.domain.recommend.LoadDashboardRecommendUseCase p2, com.calverex.smart.scene.core.domain.recommend.UnlikeRecommendUseCase p3, com.calverex.smart.scene.core.domain.recommend.LoadDashboardRecommendConfig p4, com.calverex.smart.scene.core.domain.recommend.RefreshRecommendListUseCase p5, com.calverex.smart.scene.home.SceneOperateViewModelDelegate p6, com.calverex.smart.scene.core.domain.recommend.WriteDashboardRecommendConfig p7) {
    }
}
