// Stand-in for a vendor use case the Hilt graph builds.
package com.calverex.smart.scene.core.domain.condition;

public class LoadGeofenceExplainShownConfig {
    public LoadGeofenceExplainShownConfig(com.calverex.smart.scene.repository.api.PreferenceStorage p0) {
    }
}
