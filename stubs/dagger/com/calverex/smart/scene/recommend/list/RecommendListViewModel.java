// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.recommend.list;

public class RecommendListViewModel extends androidx.lifecycle.ViewModel {
    public RecommendListViewModel(com.calverex.smart.scene.core.domain.recommend.LoadRecommendListUseCase p0, com.calverex.smart.scene.core.domain.recommend.RefreshUnifiedRecommendListUseCase p1) {
    }
}
