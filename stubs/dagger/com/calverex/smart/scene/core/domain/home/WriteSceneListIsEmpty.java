// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.home;

public class WriteSceneListIsEmpty {
    public WriteSceneListIsEmpty(com.calverex.smart.scene.repository.api.SceneRepository p0, kotlinx.coroutines.CoroutineDispatcher p1) {
    }
}
