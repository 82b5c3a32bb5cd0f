// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.condition.timer;

public class TimerViewModel extends androidx.lifecycle.ViewModel {
    public TimerViewModel(com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase p0, com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase p1, android.content.Context p2) {
    }
}
