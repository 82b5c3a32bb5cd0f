package com.jalrovan;

import com.calverex.smart.scene.core.di.AppModule_ProvidesIoDispatcherFactory;
import com.calverex.smart.scene.core.domain.DeleteBatchSceneUseCase;
import com.calverex.smart.scene.core.domain.DeleteSceneUseCase;
import com.calverex.smart.scene.core.domain.action.LoadExtendActionItemUseCase;
import com.calverex.smart.scene.core.domain.action.LoadLinkLightSceneUseCase;
import com.calverex.smart.scene.core.domain.action.LoadMobilePushUseCase;
import com.calverex.smart.scene.core.domain.action.LoadMobileStatusUseCase;
import com.calverex.smart.scene.core.domain.action.LoadPushListUseCase;
import com.calverex.smart.scene.core.domain.action.LoadSecuritySwitchFlowUseCase;
import com.calverex.smart.scene.core.domain.action.LoadSecuritySwitchUseCase;
import com.calverex.smart.scene.core.domain.action.LoadSmsPushUseCase;
import com.calverex.smart.scene.core.domain.action.LoadSmsStatusUseCase;
import com.calverex.smart.scene.core.domain.action.LoadSupportAction;
import com.calverex.smart.scene.core.domain.action.RefreshExtendActionsUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadDeviceCondListUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadEditDeviceDetailUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadLockDeviceMemberListUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadSupportCondition;
import com.calverex.smart.scene.core.domain.device.LoadActionDeviceListUseCase;
import com.calverex.smart.scene.core.domain.device.LoadDevOptionalListUnderGroupUseCase;
import com.calverex.smart.scene.core.domain.edit.GetEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadEditPreConditionsUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadSceneChangeUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailFromNetOnlyUseCase;
import com.calverex.smart.scene.core.domain.edit.NameUpdateEventUserCase;
import com.calverex.smart.scene.core.domain.edit.RemoveActionUseCase;
import com.calverex.smart.scene.core.domain.edit.RemoveConditionUseCase;
import com.calverex.smart.scene.core.domain.edit.RemoveStatusConditionUseCase;
import com.calverex.smart.scene.core.domain.edit.ResetEditPreConditionsUseCase;
import com.calverex.smart.scene.core.domain.edit.ResetEditStatusConditionsUseCase;
import com.calverex.smart.scene.core.domain.edit.SaveEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.SortActionsUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateSceneEffectScopeUseCase;
import com.calverex.smart.scene.core.domain.execute.LoadExecuteResultUseCase;
import com.calverex.smart.scene.core.domain.execute.ReleaseDeviceMonitorUseCase;
import com.calverex.smart.scene.core.domain.extension.GenerateIconStyleUseCase;
import com.calverex.smart.scene.core.domain.extension.LoadIconStyleUseCase;
import com.calverex.smart.scene.core.domain.extension.LocateCityByCityIdUseCase;
import com.calverex.smart.scene.core.domain.home.LoadInvalidManualListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalManualSelectListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalManualSelectV2ListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadOfflineDeviceUserCase;
import com.calverex.smart.scene.core.domain.home.RefreshNormalListByTypeUseCase;
import com.calverex.smart.scene.core.domain.log.SceneLogDetailUseCase;
import com.calverex.smart.scene.core.domain.log.SceneLogDetailWithEventIdUseCase;
import com.calverex.smart.scene.core.domain.recommend.AddAIGCDeviceRecommendUseCase;
import com.calverex.smart.scene.core.domain.recommend.BatchAddAIGCDeviceRecommendUseCase;
import com.calverex.smart.scene.core.domain.recommend.GetRecommendDiscoverAllListUseCase;
import com.calverex.smart.scene.core.domain.recommend.GetRecommendDiscoverListUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadDeviceRecommendDetailUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadOemProductUrlUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadProductUrlUseCase;
import com.calverex.smart.scene.core.domain.recommend.SaveRecommendUseCase;
import com.calverex.smart.scene.core.domain.recommend.UnifiedDislikeRecommendUseCase;
import com.calverex.smart.scene.home.tab.app.usecase.DeleteSceneAppUseCase;
import com.calverex.smart.scene.home.tab.app.usecase.LoadAppTemplateListUseCase;
import com.calverex.smart.scene.home.tab.app.usecase.LoadSceneAppListUseCase;

/**
 * Each method below builds a use case with the dependencies its constructor takes. Adding or
 * reordering a constructor parameter in a use case means updating the matching method here, or
 * this class stops compiling.
 */
public final class DaggerSmartPlugApp_HiltComponents_SingletonC {

  /**
   * View-model component whose methods create use-case objects, each fed by repositories and
   * the shared IO dispatcher taken from the singleton component.
   */
  private static final class ViewModelCImpl extends SmartPlugApp_HiltComponents.ViewModelC {
    /**
     * Every factory method reads the repository providers and the app module through this
     * reference. It is final and set once in the constructor, so every use case from one
     * ViewModelCImpl draws on the same singleton component.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * A null argument is not rejected here. It would only surface as a NullPointerException on the
     * first factory method call.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Every call constructs a new use case, and nothing is cached in this class. A caller that
     * needs one instance across several operations must keep the returned reference. The
     * repository comes from the provider's get() on each call, so whether two use cases see the
     * same repository object depends on how that provider is bound.
     */
    LoadActionDeviceListUseCase loadActionDeviceListUseCase() {
      // The dispatcher is fetched at construction, so the use case keeps whatever
      // providesIoDispatcher returned at that moment. Constructor order is repository first, then
      // dispatcher; most methods here follow this pattern.
      return new LoadActionDeviceListUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadDevOptionalListUnderGroupUseCase loadDevOptionalListUnderGroupUseCase() {
      return new LoadDevOptionalListUnderGroupUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * The single add and the batch add below share the recommend repository provider. A change to
     * that binding affects both paths.
     */
    AddAIGCDeviceRecommendUseCase addAIGCDeviceRecommendUseCase() {
      return new AddAIGCDeviceRecommendUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    BatchAddAIGCDeviceRecommendUseCase batchAddAIGCDeviceRecommendUseCase() {
      return new BatchAddAIGCDeviceRecommendUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    RefreshNormalListByTypeUseCase refreshNormalListByTypeUseCase() {
      // This refresh draws on the scene repository, as do the invalid-manual and manual-select
      // loaders. All of them depend on one binding for list data.
      return new RefreshNormalListByTypeUseCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * City lookup by id is served by the condition repository, the same one used by the
     * device-condition and lock-member loaders.
     */
    LocateCityByCityIdUseCase locateCityByCityIdUseCase() {
      return new LocateCityByCityIdUseCase(singletonCImpl.provideConditionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    SceneLogDetailUseCase sceneLogDetailUseCase() {
      return new SceneLogDetailUseCase(singletonCImpl.provideLogRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    SceneLogDetailWithEventIdUseCase sceneLogDetailWithEventIdUseCase() {
      return new SceneLogDetailWithEventIdUseCase(singletonCImpl.provideLogRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * This use case takes only the dispatcher and no repository, so it gets no data source from
     * this component.
     */
    LoadExecuteResultUseCase loadExecuteResultUseCase() {
      return new LoadExecuteResultUseCase(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadSceneDetailFromNetOnlyUseCase loadSceneDetailFromNetOnlyUseCase() {
      return new LoadSceneDetailFromNetOnlyUseCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * Like the execute-result loader above, this takes only the dispatcher.
     */
    ReleaseDeviceMonitorUseCase releaseDeviceMonitorUseCase() {
      return new ReleaseDeviceMonitorUseCase(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    GetRecommendDiscoverListUseCase getRecommendDiscoverListUseCase() {
      return new GetRecommendDiscoverListUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadIconStyleUseCase loadIconStyleUseCase() {
      return new LoadIconStyleUseCase(singletonCImpl.provideExtRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    GenerateIconStyleUseCase generateIconStyleUseCase() {
      return new GenerateIconStyleUseCase(singletonCImpl.provideExtRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadInvalidManualListUseCase loadInvalidManualListUseCase() {
      return new LoadInvalidManualListUseCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    DeleteBatchSceneUseCase deleteBatchSceneUseCase() {
      return new DeleteBatchSceneUseCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * This link-light scene loader uses the action repository, not the scene repository.
     */
    LoadLinkLightSceneUseCase loadLinkLightSceneUseCase() {
      return new LoadLinkLightSceneUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadLockDeviceMemberListUseCase loadLockDeviceMemberListUseCase() {
      return new LoadLockDeviceMemberListUseCase(singletonCImpl.provideConditionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadDeviceCondListUseCase loadDeviceCondListUseCase() {
      return new LoadDeviceCondListUseCase(singletonCImpl.provideConditionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadEditDeviceDetailUseCase loadEditDeviceDetailUseCase() {
      return new LoadEditDeviceDetailUseCase(singletonCImpl.provideConditionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadNormalManualSelectListUseCase loadNormalManualSelectListUseCase() {
      return new LoadNormalManualSelectListUseCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadNormalManualSelectV2ListUseCase loadNormalManualSelectV2ListUseCase() {
      return new LoadNormalManualSelectV2ListUseCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * The push, SMS and mobile status loaders all use the action repository. Their data comes from
     * the same source as the security-switch and extend-action use cases.
     */
    LoadPushListUseCase loadPushListUseCase() {
      return new LoadPushListUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadMobilePushUseCase loadMobilePushUseCase() {
      return new LoadMobilePushUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadSmsPushUseCase loadSmsPushUseCase() {
      return new LoadSmsPushUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadMobileStatusUseCase loadMobileStatusUseCase() {
      return new LoadMobileStatusUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadSmsStatusUseCase loadSmsStatusUseCase() {
      return new LoadSmsStatusUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    GetRecommendDiscoverAllListUseCase getRecommendDiscoverAllListUseCase() {
      return new GetRecommendDiscoverAllListUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * This reset, and the pre-condition reset further down, both use the edit-scene repository
     * shared by the edit loaders. A reset only affects what those loaders return when the
     * repository provider returns the same instance.
     */
    ResetEditStatusConditionsUseCase resetEditStatusConditionsUseCase() {
      return new ResetEditStatusConditionsUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * This is built from the edit-scene repository, the same one as the other edit-time use cases,
     * so it reads from the same repository that removals and sorting use.
     */
    NameUpdateEventUserCase nameUpdateEventUserCase() {
      return new NameUpdateEventUserCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * This save step is built from the scene repository, not the edit-scene repository that the
     * remove, sort and reset use cases around it receive. A change to how edits are staged has to
     * account for both repositories.
     */
    SaveEditSceneUseCase saveEditSceneUseCase() {
      return new SaveEditSceneUseCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    DeleteSceneUseCase deleteSceneUseCase() {
      return new DeleteSceneUseCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    UpdateSceneEffectScopeUseCase updateSceneEffectScopeUseCase() {
      return new UpdateSceneEffectScopeUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    RemoveStatusConditionUseCase removeStatusConditionUseCase() {
      return new RemoveStatusConditionUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    RemoveConditionUseCase removeConditionUseCase() {
      return new RemoveConditionUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    RemoveActionUseCase removeActionUseCase() {
      return new RemoveActionUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    SortActionsUseCase sortActionsUseCase() {
      return new SortActionsUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadSceneChangeUseCase loadSceneChangeUseCase() {
      return new LoadSceneChangeUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * This takes only the dispatcher; the matching condition loader below is built the same way.
     */
    LoadSupportAction loadSupportAction() {
      return new LoadSupportAction(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * This is the only factory here that passes no dispatcher, only the edit-scene repository. Any
     * thread switching it does cannot come from the IO dispatcher supplied by this component.
     */
    GetEditSceneUseCase getEditSceneUseCase() {
      return new GetEditSceneUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get());
    }

    LoadSecuritySwitchUseCase loadSecuritySwitchUseCase() {
      return new LoadSecuritySwitchUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadSecuritySwitchFlowUseCase loadSecuritySwitchFlowUseCase() {
      return new LoadSecuritySwitchFlowUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    RefreshExtendActionsUseCase refreshExtendActionsUseCase() {
      return new RefreshExtendActionsUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadExtendActionItemUseCase loadExtendActionItemUseCase() {
      return new LoadExtendActionItemUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * This takes only the dispatcher, like the action-support loader above.
     */
    LoadSupportCondition loadSupportCondition() {
      return new LoadSupportCondition(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadEditPreConditionsUseCase loadEditPreConditionsUseCase() {
      return new LoadEditPreConditionsUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    ResetEditPreConditionsUseCase resetEditPreConditionsUseCase() {
      return new ResetEditPreConditionsUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * This takes two repositories, scene then extension, followed by the dispatcher. It is the
     * only factory here with more than one repository, so a signature change must keep this order.
     */
    LoadOfflineDeviceUserCase loadOfflineDeviceUserCase() {
      return new LoadOfflineDeviceUserCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          singletonCImpl.provideExtRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * This saves a recommendation through the scene repository, unlike the other recommendation
     * use cases, which receive the recommend repository.
     */
    SaveRecommendUseCase saveRecommendUseCase() {
      return new SaveRecommendUseCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    UnifiedDislikeRecommendUseCase unifiedDislikeRecommendUseCase() {
      return new UnifiedDislikeRecommendUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadDeviceRecommendDetailUseCase loadDeviceRecommendDetailUseCase() {
      return new LoadDeviceRecommendDetailUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadOemProductUrlUseCase loadOemProductUrlUseCase() {
      return new LoadOemProductUrlUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadProductUrlUseCase loadProductUrlUseCase() {
      return new LoadProductUrlUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * These three use cases are the only ones here built from the scene-app repository. Swapping
     * that binding leaves the other use cases untouched.
     */
    LoadSceneAppListUseCase loadSceneAppListUseCase() {
      return new LoadSceneAppListUseCase(singletonCImpl.provideSceneAppRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadAppTemplateListUseCase loadAppTemplateListUseCase() {
      return new LoadAppTemplateListUseCase(singletonCImpl.provideSceneAppRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    DeleteSceneAppUseCase deleteSceneAppUseCase() {
      return new DeleteSceneAppUseCase(singletonCImpl.provideSceneAppRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }
  }
}
