// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.condition.geofencing;

public class GeofencingModeViewModel extends androidx.lifecycle.ViewModel {
    public GeofencingModeViewModel(com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase p0, com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase p1) {
    }
}
