// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.execute;

public class ReleaseDeviceMonitorUseCase {
    public ReleaseDeviceMonitorUseCase(kotlinx.coroutines.CoroutineDispatcher p0) {
    }
}
