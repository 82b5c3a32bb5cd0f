// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.condition.weather.detail;

public class WeatherDetailViewModel extends androidx.lifecycle.ViewModel {
    public WeatherDetailViewModel(com.calverex.smart.scene.core.domain.condition.LocateCityByCoordinateUseCase p0, com.calverex.smart.scene.core.domain.condition.LoadWeatherDetailUseCase p1, com.calverex.smart.scene.core.domain.condition.LoadEditWeatherDetailUseCase p2, com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase p3, com.calverex.smart.scene.core.domain.edit.UpdateEditStatusConditionUseCase p4, com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase p5, com.calverex.smart.scene.core.domain.edit.LoadEditStatusConditionsUseCase p6, com.calverex.smart.scene.core.domain.edit.FamilySettingUseCase p7) {
    }
}
