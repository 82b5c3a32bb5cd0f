// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.action;

public class LoadSupportAction {
    public LoadSupportAction(kotlinx.coroutines.CoroutineDispatcher p0) {
    }
}
