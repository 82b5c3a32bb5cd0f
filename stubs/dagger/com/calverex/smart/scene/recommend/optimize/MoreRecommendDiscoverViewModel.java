// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.recommend.optimize;

public class MoreRecommendDiscoverViewModel extends androidx.lifecycle.ViewModel {
    public MoreRecommendDiscoverViewModel(com.calverex.smart.scene.core.domain.recommend.GetRecommendDiscoverAllListUseCase p0) {
    }
}
