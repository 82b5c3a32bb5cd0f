// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.extension;

public class LoadIconStyleUseCase {
    public LoadIconStyleUseCase(com.calverex.smart.scene.repository.api.ExtRepository p0, kotlinx.coroutines.CoroutineDispatcher p1) {
    }
}
