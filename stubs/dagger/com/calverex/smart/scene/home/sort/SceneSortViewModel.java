// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.home.sort;

public class SceneSortViewModel extends androidx.lifecycle.ViewModel {
    /** The ids of the scenes in their order on the sort page. */
    public final java.util.List<String> sceneIds = new java.util.ArrayList<>();

    public void moveScene(int from, int to) {
        sceneIds.add(to, sceneIds.remove(from));
    }

    public SceneSortViewModel(com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCase p0, com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCase p1, com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCaseFromRemote p2, com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCaseFromRemote p3, com.calverex.smart.scene.core.domain.home.SortSceneListUseCase p4, com.calverex.smart.scene.core.domain.device.ValidateSceneUseCase p5, com.calverex.smart.scene.core.domain.DeleteSceneUseCase p6, com.calverex.smart.scene.core.domain.DeleteBatchSceneUseCase p7, com.calverex.smart.scene.core.domain.manage.ModifyRoomsBatchSceneUseCase p8, com.calverex.smart.scene.core.domain.home.RefreshNormalListUseCase p9) {
    }
}
