// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.device.choose;

/**
 * Empty constructor ignores all eight arguments it receives.
 */
public class DeviceChooseViewModel extends androidx.lifecycle.ViewModel {
    public DeviceChooseViewModel(com.calverex.smart.scene.core.domain.device.LoadConditionDeviceListUseCase p0, com.calverex.smart.scene.core.domain.device.LoadStatusConditionDeviceListUseCase p1, com.calverex.smart.scene.core.domain.device.LoadLockDeviceListUseCase p2, com.calverex.smart.scene.core.domain.device.LoadFaceDeviceListUseCase p3, com.calverex.smart.scene.core.domain.device.LoadActionDeviceListUseCase p4, com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase p5, com.calverex.smart.scene.core.domain.device.LoadDevOptionalListUnderGroupUseCase p6, com.calverex.smart.scene.api.ISceneService p7) {
    }
}
