// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.home.automation;

/**
 * Empty constructor ignores all ten arguments, so nothing here loads a list or operates a scene.
 */
public class AutomationListViewModel extends androidx.lifecycle.ViewModel {
    public AutomationListViewModel(com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCase p0, com.calverex.smart.scene.core.domain.home.LoadNormalAutomationSelectListUseCase p1, com.calverex.smart.scene.core.domain.home.LoadNormalAutomationSelectV2ListUseCase p2, com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCaseFromRemote p3, com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCase p4, com.calverex.smart.scene.core.domain.home.LoadInvalidAutomationListUseCase p5, com.calverex.smart.scene.core.domain.recommend.LoadRecommendListUseCase p6, com.calverex.smart.scene.home.SceneOperateViewModelDelegate p7, com.calverex.smart.scene.core.domain.home.WriteSceneListIsEmpty p8, com.calverex.smart.scene.business.interfaces.IRoomTagViewModelDelegate p9) {
    }
}
