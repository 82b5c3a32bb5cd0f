// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.device;

public class ValidateSceneUseCase {
    public ValidateSceneUseCase(com.calverex.smart.scene.repository.api.DeviceRepository p0, com.calverex.smart.scene.repository.api.ExtRepository p1, kotlinx.coroutines.CoroutineDispatcher p2) {
    }
}
