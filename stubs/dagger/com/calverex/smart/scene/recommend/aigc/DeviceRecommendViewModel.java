// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.recommend.aigc;

public class DeviceRecommendViewModel extends androidx.lifecycle.ViewModel {
    public DeviceRecommendViewModel(com.calverex.smart.scene.core.domain.recommend.AddAIGCDeviceRecommendUseCase p0, com.calverex.smart.scene.core.domain.recommend.BatchAddAIGCDeviceRecommendUseCase p1) {
    }
}
