// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.condition;

public class LoadSupportCondition {
    public LoadSupportCondition(kotlinx.coroutines.CoroutineDispatcher p0) {
    }
}
