// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.condition;

public class LoadEditDeviceDetailUseCase {
    public LoadEditDeviceDetailUseCase(com.calverex.smart.scene.repository.api.ConditionRepository p0, kotlinx.coroutines.CoroutineDispatcher p1) {
    }
}
