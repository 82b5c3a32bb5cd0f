// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.record.exception;

public class ExceptionDetailViewModel extends androidx.lifecycle.ViewModel {
    public ExceptionDetailViewModel(com.calverex.smart.scene.core.domain.log.SceneLogDetailUseCase p0, com.calverex.smart.scene.core.domain.log.SceneLogDetailWithEventIdUseCase p1) {
    }
}
