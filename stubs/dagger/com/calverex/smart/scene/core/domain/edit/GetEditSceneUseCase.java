// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.edit;

public class GetEditSceneUseCase {
    public GetEditSceneUseCase(com.calverex.smart.scene.repository.api.EditSceneRepository p0) {
    }
}
