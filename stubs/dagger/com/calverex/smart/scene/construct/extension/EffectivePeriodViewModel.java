// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.construct.extension;

public class EffectivePeriodViewModel extends androidx.lifecycle.ViewModel {
    public EffectivePeriodViewModel(com.calverex.smart.scene.core.domain.condition.LocateCityByCoordinateUseCase p0, com.calverex.smart.scene.core.domain.extension.LocateCityByCityIdUseCase p1, com.calverex.smart.scene.core.domain.edit.FamilySettingUseCase p2) {
    }
}
