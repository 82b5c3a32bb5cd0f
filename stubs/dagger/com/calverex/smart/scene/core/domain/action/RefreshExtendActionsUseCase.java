// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.action;

public class RefreshExtendActionsUseCase {
    public RefreshExtendActionsUseCase(com.calverex.smart.scene.repository.api.ActionRepository p0, kotlinx.coroutines.CoroutineDispatcher p1) {
    }
}
