// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.action.push;

public class MessagePushViewModel extends androidx.lifecycle.ViewModel {
    public MessagePushViewModel(com.calverex.smart.scene.core.domain.action.LoadPushListUseCase p0, com.calverex.smart.scene.core.domain.edit.UpdateEditActionUseCase p1, com.calverex.smart.scene.core.domain.action.LoadMobilePushUseCase p2, com.calverex.smart.scene.core.domain.action.LoadSmsPushUseCase p3, com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase p4, com.calverex.smart.scene.core.domain.action.LoadMobileStatusUseCase p5, com.calverex.smart.scene.core.domain.action.LoadSmsStatusUseCase p6) {
    }
}
