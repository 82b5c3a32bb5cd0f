// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.edit;

public class SortActionsUseCase {
    public SortActionsUseCase(com.calverex.smart.scene.repository.api.EditSceneRepository p0, kotlinx.coroutines.CoroutineDispatcher p1) {
    }
}
