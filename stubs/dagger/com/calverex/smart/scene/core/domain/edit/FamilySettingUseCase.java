// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.edit;

public class FamilySettingUseCase {
    public FamilySettingUseCase(com.calverex.smart.scene.repository.api.FamilySettingRepository p0, kotlinx.coroutines.CoroutineDispatcher p1) {
    }
}
