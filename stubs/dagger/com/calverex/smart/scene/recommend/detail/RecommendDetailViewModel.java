// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.recommend.detail;

public class RecommendDetailViewModel extends androidx.lifecycle.ViewModel {
    /** Whether the voice and SMS service states were asked for once. */
    public final kotlinx.coroutines.flow.MutableStateFlow<Boolean> _loadServiceStatusOnce = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(false);
    public final kotlinx.coroutines.flow.StateFlow<Boolean> loadServiceStatusOnce = _loadServiceStatusOnce;

    /**
     * Keeps none of its sixteen use cases, so this stub loads, saves and dislikes nothing, unlike
     * the real view model, which works through them.
     */
    public RecommendDetailViewModel(com.calverex.smart.scene.core.domain.recommend.SaveRecommendUseCase p0, com.calverex.smart.scene.core.domain.recommend.UnifiedDislikeRecommendUseCase p1, com.calverex.smart.scene.core.domain.recommend.LoadDeviceRecommendDetailUseCase p2, com.calverex.smart.scene.core.domain.action.LoadPushListUseCase p3, com.calverex.smart.scene.core.domain.recommend.RefreshUnifiedRecommendListUseCase p4, com.calverex.smart.scene.core.domain.recommend.LoadOemProductUrlUseCase p5, com.calverex.smart.scene.core.domain.recommend.LoadProductUrlUseCase p6, com.calverex.smart.scene.core.domain.action.LoadMobileStatusUseCase p7, com.calverex.smart.scene.core.domain.action.LoadSmsStatusUseCase p8, com.calverex.smart.scene.core.domain.edit.UpdateEditSceneUseCase p9, com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase p10, com.calverex.smart.scene.core.domain.condition.LoadConditionAllUseCase p11, com.calverex.smart.scene.core.domain.edit.ClearEditSceneUseCase p12, com.calverex.smart.scene.core.domain.edit.UpdateEditActionUseCase p13, com.calverex.smart.scene.core.domain.edit.RemoveActionUseCase p14, com.calverex.smart.scene.core.domain.edit.GetEditSceneUseCase p15) {
    }
}
