// Stand-in for a vendor view model the Hilt graph builds.
package com.calverex.smart.scene.construct.detail;

public class NormalSceneDetailViewModel extends androidx.lifecycle.ViewModel {
    public NormalSceneDetailViewModel(com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase p0, com.calverex.smart.scene.core.domain.edit.LoadEditStatusConditionsUseCase p1, com.calverex.smart.scene.core.domain.edit.UpdateEditSceneUseCase p2, com.calverex.smart.scene.core.domain.edit.ClearEditSceneUseCase p3, com.calverex.smart.scene.core.domain.edit.ResetEditStatusConditionsUseCase p4, com.calverex.smart.scene.core.domain.edit.LoadSceneDetailUseCase p5, com.calverex.smart.scene.core.domain.edit.NameUpdateEventUserCase p6, com.calverex.smart.scene.core.domain.condition.LoadConditionAllUseCase p7, com.calverex.smart.scene.core.domain.condition.LoadExtendConditionItemUseCase p8, com.calverex.smart.scene.core.domain.edit.SaveEditSceneUseCase p9, com.calverex.smart.scene.core.domain.DeleteSceneUseCase p10, com.calverex.smart.scene.core.domain.home.LoadSimpleSceneUseCase p11, com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase p12, com.calverex.smart.scene.core.domain.condition.LoadConditionItemUseCase p13, com.calverex.smart.scene.core.domain.edit.UpdateSceneExtConditionUseCase p14, com.calverex.smart.scene.core.domain.edit.UpdateSceneEffectScopeUseCase p15, com.calverex.smart.scene.core.domain.extension.GenerateIconStyleUseCase p16, com.calverex.smart.scene.core.domain.home.SwitchAutomationUseCase p17, com.calverex.smart.scene.core.domain.edit.RemoveStatusConditionUseCase p18, com.calverex.smart.scene.core.domain.edit.RemoveConditionUseCase p19, com.calverex.smart.scene.core.domain.edit.RemoveActionUseCase p20, com.calverex.smart.scene.core.domain.edit.SortActionsUseCase p21, com.calverex.smart.scene.core.domain.edit.LoadSceneChangeUseCase p22, com.calverex.smart.scene.core.domain.extension.LoadIconStyleUseCase p23, com.calverex.smart.scene.core.domain.device.ValidateSceneUseCase p24, com.calverex.smart.scene.core.domain.action.LoadSupportAction p25, com.calverex.smart.scene.core.domain.edit.GetEditSceneUseCase p26, com.calverex.smart.scene.core.domain.action.RefreshSecuritySwitchUseCase p27, com.calverex.smart.scene.core.domain.action.LoadSecuritySwitchUseCase p28, com.calverex.smart.scene.core.domain.action.LoadSecuritySwitchFlowUseCase p29, com.calverex.smart.scene.core.domain.action.RefreshExtendActionsUseCase p30, com.calverex.smart.scene.core.domain.action.LoadExtendActionItemUseCase p31, com.calverex.smart.scene.core.domain.condition.LoadSupportCondition p32, com.calverex.smart.scene.core.domain.condition.LoadSupportConditionType p33, com.calverex.smart.scene.core.domain.edit.LoadEditPreConditionsUseCase p34, com.calverex.smart.scene.core.domain.edit.ResetEditPreConditionsUseCase p35, com.calverex.smart.scene.core.domain.edit.InitializeSceneChangeUseCase p36, com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCase p37, com.calverex.smart.scene.business.interfaces.IRoomTagViewModelDelegate p38) {
    }

    /** The scene type the screen was opened with. */
    public int initialSceneType = com.calverex.smart.scene.model.constant.SceneType.SCENE_TYPE_MANUAL.getType();
    public final androidx.lifecycle.MutableLiveData<Boolean> nameEditing = new androidx.lifecycle.MutableLiveData<>(false);
    /** The scene shown as a card on the home page, if any. */
    public String homeCardSceneId;

    public void addHomeCard(String sceneId) {
        homeCardSceneId = sceneId;
    }

    public void deleteHomeCard() {
        homeCardSceneId = null;
    }

    public void rnSaveCallback(String sceneId, com.calverex.smart.scene.model.rn.RNCallbackActionEnum action) {
        com.calverex.smart.android.common.utils.L.i("SceneDetail", "rn " + action + " " + sceneId);
    }
}
