// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.construct.guide;

/**
 * Takes eleven use cases and a Context from the graph, but its empty constructor stores none of
 * them.
 */
public class ConstructGuideViewModel extends androidx.lifecycle.ViewModel {
    public ConstructGuideViewModel(com.calverex.smart.scene.core.domain.recommend.LoadRecommendListUseCase p0, com.calverex.smart.scene.core.domain.condition.LoadConditionItemUseCase p1, com.calverex.smart.scene.core.domain.condition.LoadExtendConditionItemUseCase p2, com.calverex.smart.scene.core.domain.condition.LoadConditionAllUseCase p3, com.calverex.smart.scene.core.domain.action.RefreshSecuritySwitchUseCase p4, com.calverex.smart.scene.core.domain.edit.LoadSceneCreateLimitUseCase p5, com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase p6, com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase p7, com.calverex.smart.scene.core.domain.edit.ClearEditSceneUseCase p8, android.content.Context p9, com.calverex.smart.scene.core.domain.condition.LoadSupportConditionType p10, com.calverex.smart.scene.core.domain.edit.InitializeSceneChangeUseCase p11) {
    }
}
