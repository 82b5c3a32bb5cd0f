// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.home.manual;

public class ManualListViewModel extends androidx.lifecycle.ViewModel {
    public ManualListViewModel(com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCase p0, com.calverex.smart.scene.core.domain.home.LoadNormalManualSelectListUseCase p1, com.calverex.smart.scene.core.domain.home.LoadNormalManualSelectV2ListUseCase p2, com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCaseFromRemote p3, com.calverex.smart.scene.core.domain.home.LoadInvalidManualListUseCase p4, com.calverex.smart.scene.home.SceneOperateViewModelDelegate p5, com.calverex.smart.scene.core.domain.recommend.LoadRecommendListUseCase p6, com.calverex.smart.scene.core.domain.home.WriteSceneListIsEmpty p7, com.calverex.smart.scene.business.interfaces.IRoomTagViewModelDelegate p8) {
    }
}
