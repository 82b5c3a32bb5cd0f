// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.home.execute;

public class ExecuteResultViewModel extends androidx.lifecycle.ViewModel {
    public ExecuteResultViewModel(com.calverex.smart.scene.core.domain.execute.ExecuteManualUseCase p0, com.calverex.smart.scene.core.domain.execute.LoadExecuteResultUseCase p1, com.calverex.smart.scene.core.domain.home.LoadSimpleSceneUseCase p2, com.calverex.smart.scene.core.domain.edit.LoadSceneDetailFromNetOnlyUseCase p3, com.calverex.smart.scene.core.domain.execute.ReleaseDeviceMonitorUseCase p4, com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCase p5, com.calverex.smart.scene.business.interfaces.IRoomTagViewModelDelegate p6) {
    }
}
