// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.log;

public class SceneLogDetailWithEventIdUseCase {
    public SceneLogDetailWithEventIdUseCase(com.calverex.smart.scene.repository.api.LogRepository p0, kotlinx.coroutines.CoroutineDispatcher p1) {
    }
}
