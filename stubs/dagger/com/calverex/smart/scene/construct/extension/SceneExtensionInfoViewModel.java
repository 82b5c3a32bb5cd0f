// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.construct.extension;

public class SceneExtensionInfoViewModel extends androidx.lifecycle.ViewModel {
    public SceneExtensionInfoViewModel(com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase p0, com.calverex.smart.scene.core.domain.edit.UpdateSceneExtConditionUseCase p1, com.calverex.smart.scene.core.domain.extension.GenerateIconStyleUseCase p2, com.calverex.smart.scene.core.domain.extension.LoadIconStyleUseCase p3) {
    }
}
