// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.record.list;

public class SceneLogsViewModel extends androidx.lifecycle.ViewModel {
    public SceneLogsViewModel(com.calverex.smart.scene.core.domain.log.SceneLogsIncludeLocalListUseCase p0, com.calverex.smart.scene.core.domain.edit.LoadSceneDetailUseCase p1, com.calverex.smart.scene.core.domain.log.SceneLogDetailListUseCase p2) {
    }
}
