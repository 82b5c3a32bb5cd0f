// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.condition.weather;

public class WeatherListViewModel extends androidx.lifecycle.ViewModel {
    public WeatherListViewModel(com.calverex.smart.scene.core.domain.condition.LoadWeatherListUseCase p0, com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase p1) {
    }
}
