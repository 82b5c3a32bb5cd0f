// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.home.dashboard;

/**
 * Empty constructor ignores all eleven arguments, the dispatcher included, so nothing here loads
 * or refreshes.
 */
public class SceneDashboardDPCViewModel extends androidx.lifecycle.ViewModel {
    public SceneDashboardDPCViewModel(com.calverex.smart.scene.core.domain.home.LoadDashboardNormalManualListUseCase p0, com.calverex.smart.scene.core.domain.home.RefreshNormalListByTypeUseCase p1, com.calverex.smart.scene.core.domain.recommend.LoadDashboardRecommendUseCase p2, com.calverex.smart.scene.core.domain.recommend.UnlikeRecommendUseCase p3, com.calverex.smart.scene.core.domain.recommend.UnifiedDislikeRecommendUseCase p4, com.calverex.smart.scene.core.domain.recommend.LoadDashboardRecommendConfig p5, com.calverex.smart.scene.core.domain.recommend.RefreshRecommendListUseCase p6, com.calverex.smart.scene.core.domain.recommend.RefreshUnifiedRecommendListUseCase p7, com.calverex.smart.scene.home.SceneOperateViewModelDelegate p8, com.calverex.smart.scene.core.domain.recommend.WriteDashboardRecommendConfig p9, kotlinx.coroutines.CoroutineDispatcher p10) {
    }
}
