// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.action.linkage;

public class ChooseLinkageViewModel extends androidx.lifecycle.ViewModel {
    public ChooseLinkageViewModel(com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCase p0, com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCase p1, com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCaseFromRemote p2, com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCaseFromRemote p3, com.calverex.smart.scene.core.domain.edit.UpdateEditActionListUseCase p4, com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase p5) {
    }
}
