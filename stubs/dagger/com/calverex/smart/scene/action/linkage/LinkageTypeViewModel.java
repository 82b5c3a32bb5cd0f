// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.action.linkage;

public class LinkageTypeViewModel extends androidx.lifecycle.ViewModel {
    public LinkageTypeViewModel(com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase p0, com.calverex.smart.scene.core.domain.action.LoadLinkLightSceneUseCase p1) {
    }
}
