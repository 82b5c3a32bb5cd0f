// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.home;

public class WriteGuideShownConfig {
    public WriteGuideShownConfig(com.calverex.smart.scene.repository.api.PreferenceStorage p0, kotlinx.coroutines.CoroutineDispatcher p1) {
    }
}
