// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.condition.position;

public class ChooseCityViewModel extends androidx.lifecycle.ViewModel {
    public ChooseCityViewModel(com.calverex.smart.scene.core.domain.condition.LocateCityByCoordinateUseCase p0, com.calverex.smart.scene.core.domain.condition.LoadCityListUseCase p1, com.calverex.smart.scene.core.domain.edit.FamilySettingUseCase p2, android.content.Context p3) {
    }
}
