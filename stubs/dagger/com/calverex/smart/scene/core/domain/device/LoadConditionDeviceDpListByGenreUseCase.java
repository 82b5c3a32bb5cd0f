// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.device;

public class LoadConditionDeviceDpListByGenreUseCase {
    public LoadConditionDeviceDpListByGenreUseCase(com.calverex.smart.scene.repository.api.DeviceRepository p0, kotlinx.coroutines.CoroutineDispatcher p1) {
    }
}
