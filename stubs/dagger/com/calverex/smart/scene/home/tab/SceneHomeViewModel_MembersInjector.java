// Stand-in for a vendor view model's generated members injector.
package com.calverex.smart.scene.home.tab;

public final class SceneHomeViewModel_MembersInjector {
    public static void injectLoadGuideBannerSceneUseCase(SceneHomeViewModel p0, com.calverex.smart.scene.core.domain.home.LoadGuideBannerSceneUseCase p1) {
        p0.loadGuideBannerSceneUseCase = p1;
    }
}
