// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.recommend;

public class LoadProductUrlUseCase {
    public LoadProductUrlUseCase(com.calverex.smart.scene.repository.api.RecommendRepository p0, kotlinx.coroutines.CoroutineDispatcher p1) {
    }
}
