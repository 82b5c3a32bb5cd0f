// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.home.invalid;

public class InvalidSceneViewModel extends androidx.lifecycle.ViewModel {
    public InvalidSceneViewModel(com.calverex.smart.scene.core.domain.home.LoadInvalidAutomationListUseCase p0, com.calverex.smart.scene.core.domain.home.LoadInvalidManualListUseCase p1, com.calverex.smart.scene.core.domain.DeleteBatchSceneUseCase p2) {
    }
}
