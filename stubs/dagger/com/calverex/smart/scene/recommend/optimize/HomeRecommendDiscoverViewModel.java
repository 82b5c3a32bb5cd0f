// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.recommend.optimize;

public class HomeRecommendDiscoverViewModel extends androidx.lifecycle.ViewModel {
    public HomeRecommendDiscoverViewModel(com.calverex.smart.scene.core.domain.recommend.GetRecommendDiscoverListUseCase p0) {
    }
}
