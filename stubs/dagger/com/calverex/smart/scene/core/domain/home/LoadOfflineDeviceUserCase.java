// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.home;

public class LoadOfflineDeviceUserCase {
    public LoadOfflineDeviceUserCase(com.calverex.smart.scene.repository.api.SceneRepository p0, com.calverex.smart.scene.repository.api.ExtRepository p1, kotlinx.coroutines.CoroutineDispatcher p2) {
    }
}
