// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.condition.member;

public class LockMemberViewModel extends androidx.lifecycle.ViewModel {
    public LockMemberViewModel(com.calverex.smart.scene.core.domain.condition.LoadLockDeviceMemberListUseCase p0, com.calverex.smart.scene.core.domain.condition.LoadDeviceCondListUseCase p1, com.calverex.smart.scene.core.domain.condition.LoadEditDeviceDetailUseCase p2, com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase p3, com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase p4) {
    }
}
