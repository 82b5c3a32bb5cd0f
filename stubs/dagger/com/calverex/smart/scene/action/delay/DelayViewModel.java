// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.action.delay;

public class DelayViewModel extends androidx.lifecycle.ViewModel {
    public DelayViewModel(com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase p0, com.calverex.smart.scene.core.domain.edit.UpdateEditActionUseCase p1) {
    }
}
