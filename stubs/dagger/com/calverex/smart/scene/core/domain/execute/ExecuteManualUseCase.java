// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.execute;

public class ExecuteManualUseCase {
    public ExecuteManualUseCase(kotlinx.coroutines.CoroutineDispatcher p0) {
    }
}
