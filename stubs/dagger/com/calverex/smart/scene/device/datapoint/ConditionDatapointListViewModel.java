// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.device.datapoint;

/**
 * Empty constructor ignores all five use cases it receives.
 */
public class ConditionDatapointListViewModel extends androidx.lifecycle.ViewModel {
    public ConditionDatapointListViewModel(com.calverex.smart.scene.core.domain.device.LoadConditionDeviceDpListByGenreUseCase p0, com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase p1, com.calverex.smart.scene.core.domain.edit.LoadEditStatusConditionsUseCase p2, com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase p3, com.calverex.smart.scene.core.domain.edit.UpdateEditStatusConditionUseCase p4) {
    }
}
