// Stand-in for a vendor view model's generated factory.
package com.calverex.smart.scene.home.tab;

public final class SceneHomeViewModel_Factory {
    /**
     * Only newInstance here; Dagger's generated factory also has create and get, building the view
     * model from providers.
     */
    public static SceneHomeViewModel newInstance(com.calverex.smart.scene.core.domain.home.RefreshNormalListUseCase p0, com.calverex.smart.scene.core.domain.recommend.RefreshUnifiedRecommendListUseCase p1, com.calverex.smart.scene.core.domain.home.SwitchDbAutomationUseCase p2, com.calverex.smart.scene.core.domain.home.DeleteDbSceneUseCase p3, com.calverex.smart.scene.core.domain.edit.LoadSceneDetailUseCase p4, com.calverex.smart.scene.core.domain.home.LoadSceneTabUseCase p5, com.calverex.smart.scene.core.domain.home.LoadGuideShownConfig p6, com.calverex.smart.scene.core.domain.home.WriteGuideShownConfig p7, com.calverex.smart.scene.core.domain.home.LoadIsSceneListEmpty p8, com.calverex.smart.scene.core.domain.home.LoadSceneTabIconMore p9, com.calverex.smart.scene.api.ISceneService p10, com.calverex.smart.scene.core.domain.home.CheckHasNewSceneLogUseCase p11, com.calverex.smart.scene.business.interfaces.IRoomTagViewModelDelegate p12) {
        return new SceneHomeViewModel(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12);
    }
}
