// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.home.manual;

public class DelayExecutionViewModel extends androidx.lifecycle.ViewModel {
    public DelayExecutionViewModel(com.calverex.smart.scene.core.domain.home.LoadLastExecutionDelayTimeConfig p0, com.calverex.smart.scene.core.domain.home.WriteExecutionDelayTimeConfig p1, com.calverex.smart.scene.core.domain.home.OperateDelayExecutionUseCase p2) {
    }
}
