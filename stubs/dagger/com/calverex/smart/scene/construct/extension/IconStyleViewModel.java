// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.construct.extension;

public class IconStyleViewModel extends androidx.lifecycle.ViewModel {
    public IconStyleViewModel(com.calverex.smart.scene.core.domain.extension.LoadIconStyleUseCase p0, com.calverex.smart.scene.core.domain.extension.GenerateIconStyleUseCase p1) {
    }
}
