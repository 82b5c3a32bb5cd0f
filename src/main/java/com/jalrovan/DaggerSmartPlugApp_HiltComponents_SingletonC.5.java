package com.jalrovan;

import com.calverex.smart.scene.action.delay.DelayViewModel;
import com.calverex.smart.scene.action.linkage.ChooseLinkageViewModel;
import com.calverex.smart.scene.action.linkage.LinkageTypeViewModel;
import com.calverex.smart.scene.action.push.MessagePushViewModel;
import com.calverex.smart.scene.condition.geofencing.GeofencingModeViewModel;
import com.calverex.smart.scene.condition.member.LockMemberViewModel;
import com.calverex.smart.scene.condition.position.ChooseCityViewModel;
import com.calverex.smart.scene.condition.timer.TimerViewModel;
import com.calverex.smart.scene.condition.weather.WeatherListViewModel;
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailViewModel;
import com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel;
import com.calverex.smart.scene.construct.detail.WithoutGatewaySceneDetailViewModel;
import com.calverex.smart.scene.construct.extension.EffectivePeriodViewModel;
import com.calverex.smart.scene.construct.extension.IconStyleViewModel;
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoViewModel;
import com.calverex.smart.scene.construct.guide.ConstructGuideViewModel;
import com.calverex.smart.scene.core.di.AppModule_ProvidesIoDispatcherFactory;
import com.calverex.smart.scene.device.choose.DeviceChooseViewModel;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListViewModel;
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel;
import com.calverex.smart.scene.home.automation.AutomationListViewModel;
import com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel;
import com.calverex.smart.scene.home.dashboard.SceneDashboardViewModel;
import com.calverex.smart.scene.home.dashboard.SceneDashboardWholeHouseViewModel;
import com.calverex.smart.scene.home.device.DeviceScenesVieModel;
import com.calverex.smart.scene.home.execute.ExecuteResultViewModel;
import com.calverex.smart.scene.home.invalid.InvalidSceneViewModel;
import com.calverex.smart.scene.home.manual.DelayExecutionViewModel;
import com.calverex.smart.scene.home.manual.ManualListViewModel;
import com.calverex.smart.scene.home.offline.OfflineDeviceListModel;
import com.calverex.smart.scene.home.sort.SceneSortViewModel;
import com.calverex.smart.scene.home.tab.SceneHomeViewModel_Factory;
import com.calverex.smart.scene.home.tab.app.SceneAppViewModel;
import com.calverex.smart.scene.recommend.aigc.DeviceRecommendViewModel;
import com.calverex.smart.scene.recommend.detail.RecommendDetailViewModel;
import com.calverex.smart.scene.recommend.list.RecommendListViewModel;
import com.calverex.smart.scene.recommend.optimize.HomeRecommendDiscoverViewModel;
import com.calverex.smart.scene.recommend.optimize.MoreRecommendDiscoverViewModel;
import com.calverex.smart.scene.record.exception.ExceptionDetailViewModel;
import com.calverex.smart.scene.record.list.SceneLogsViewModel;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

public final class DaggerSmartPlugApp_HiltComponents_SingletonC {
  private static final class ViewModelCImpl extends SmartPlugApp_HiltComponents.ViewModelC {
    /**
     * This self-reference lets code that takes singletonCImpl, activityRetainedCImpl and
     * viewModelCImpl pass this component the same way as the other two.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * This is the application-wide parent. Methods named getX on it supply bindings shared by
     * every view model built here.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * This is the parent that survives configuration changes. Bindings taken from it outlive a
     * single view model.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    // Creates the view model selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * The three component references are kept so construction waits until get() is called,
       * rather than happening when the provider is created.
       */
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the case in get(). It is valid only from 0 to 38.
       */
      private final int id;

      /**
       * The cast cannot be checked at run time because of erasure. If a provider is created with
       * an id that does not match its T, get() still returns normally. The ClassCastException only
       * appears later, where the caller uses the result as the wrong type.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The cases are numbered by the simple class name of each view model in alphabetical
        // order, from ActionDatapointListViewModel at 0 to WithoutGatewaySceneDetailViewModel at
        // 38, which gives 39 cases. Adding a view model in the middle moves every later number up
        // by one. The id given to each provider must be renumbered to match, or it will silently
        // build a different view model.
        switch (id) {
          case 0: // com.calverex.smart.scene.device.datapoint.ActionDatapointListViewModel 
          // Each argument comes from the component whose lifetime it should have. singletonCImpl
          // supplies application-wide bindings, activityRetainedCImpl supplies bindings that
          // outlive configuration changes, and viewModelCImpl supplies the rest. Moving a
          // dependency to another component changes how long it lives.
          return (T) new ActionDatapointListViewModel(viewModelCImpl.loadLightActionDeviceDpListUseCase(), viewModelCImpl.loadLightActionGroupDpListUseCase(), singletonCImpl.getUpdateEditActionUseCase(), viewModelCImpl.loadEditSceneUseCase());

          case 1: // com.calverex.smart.scene.home.automation.AutomationListViewModel 
          // The scene operate delegate and the room tag delegate come from the activity-retained
          // component. The same applies to ManualListViewModel and the dashboard view models.
          return (T) new AutomationListViewModel(viewModelCImpl.loadNormalAutomationListUseCase(), viewModelCImpl.loadNormalAutomationSelectListUseCase(), viewModelCImpl.loadNormalAutomationSelectV2ListUseCase(), viewModelCImpl.loadNormalAutomationListUseCaseFromRemote(), viewModelCImpl.loadNormalManualListUseCase(), viewModelCImpl.loadInvalidAutomationListUseCase(), viewModelCImpl.loadRecommendListUseCase(), activityRetainedCImpl.sceneOperateViewModelDelegate(), viewModelCImpl.writeSceneListIsEmpty(), activityRetainedCImpl.iRoomTagViewModelDelegate());

          case 2: // com.calverex.smart.scene.condition.position.ChooseCityViewModel 
          // Hilt's ApplicationContextModule gives the application Context, not an Activity. A view
          // model can hold it beyond any one screen without keeping that screen alive.
          return (T) new ChooseCityViewModel(viewModelCImpl.locateCityByCoordinateUseCase(), viewModelCImpl.loadCityListUseCase(), viewModelCImpl.familySettingUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // com.calverex.smart.scene.action.linkage.ChooseLinkageViewModel 
          return (T) new ChooseLinkageViewModel(viewModelCImpl.loadNormalManualListUseCase(), viewModelCImpl.loadNormalAutomationListUseCase(), viewModelCImpl.loadNormalManualListUseCaseFromRemote(), viewModelCImpl.loadNormalAutomationListUseCaseFromRemote(), viewModelCImpl.updateEditActionListUseCase(), viewModelCImpl.loadEditSceneUseCase());

          case 4: // com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel 
          return (T) new ConditionDatapointListViewModel(viewModelCImpl.loadConditionDeviceDpListByGenreUseCase(), viewModelCImpl.loadEditSceneUseCase(), viewModelCImpl.loadEditStatusConditionsUseCase(), singletonCImpl.getUpdateEditConditionUseCase(), singletonCImpl.getUpdateEditStatusConditionUseCase());

          case 5: // com.calverex.smart.scene.construct.guide.ConstructGuideViewModel 
          return (T) new ConstructGuideViewModel(viewModelCImpl.loadRecommendListUseCase(), viewModelCImpl.loadConditionItemUseCase(), viewModelCImpl.loadExtendConditionItemUseCase(), viewModelCImpl.loadConditionAllUseCase(), viewModelCImpl.refreshSecuritySwitchUseCase(), viewModelCImpl.loadSceneCreateLimitUseCase(), viewModelCImpl.loadEditSceneUseCase(), singletonCImpl.getUpdateEditConditionUseCase(), singletonCImpl.getClearEditSceneUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.loadSupportConditionType(), viewModelCImpl.initializeSceneChangeUseCase());

          case 6: // com.calverex.smart.scene.home.manual.DelayExecutionViewModel 
          // Unlike the two config use cases, operateDelayExecutionUseCase comes from the
          // activity-retained component.
          return (T) new DelayExecutionViewModel(viewModelCImpl.loadLastExecutionDelayTimeConfig(), viewModelCImpl.writeExecutionDelayTimeConfig(), activityRetainedCImpl.operateDelayExecutionUseCase());

          case 7: // com.calverex.smart.scene.action.delay.DelayViewModel 
          return (T) new DelayViewModel(viewModelCImpl.loadEditSceneUseCase(), singletonCImpl.getUpdateEditActionUseCase());

          case 8: // com.calverex.smart.scene.device.choose.DeviceChooseViewModel 
          // The scene service is fetched through a singleton-level Provider each time this case
          // runs. Whether every view model sees the same object depends on that provider's
          // scoping.
          return (T) new DeviceChooseViewModel(viewModelCImpl.loadConditionDeviceListUseCase(), viewModelCImpl.loadStatusConditionDeviceListUseCase(), viewModelCImpl.loadLockDeviceListUseCase(), viewModelCImpl.loadFaceDeviceListUseCase(), viewModelCImpl.loadActionDeviceListUseCase(), viewModelCImpl.loadEditSceneUseCase(), viewModelCImpl.loadDevOptionalListUnderGroupUseCase(), singletonCImpl.provideSceneServiceProvider.get());

          case 9: // com.calverex.smart.scene.recommend.aigc.DeviceRecommendViewModel 
          return (T) new DeviceRecommendViewModel(viewModelCImpl.addAIGCDeviceRecommendUseCase(), viewModelCImpl.batchAddAIGCDeviceRecommendUseCase());

          case 10: // com.calverex.smart.scene.home.device.DeviceScenesVieModel 
          // This case mixes two refresh sources: refreshNormalListByTypeUseCase from this
          // component and getRefreshNormalListUC from the singleton.
          return (T) new DeviceScenesVieModel(singletonCImpl.getLoadSceneAllListUseCase(), viewModelCImpl.refreshNormalListByTypeUseCase(), singletonCImpl.getRefreshNormalListUC(), activityRetainedCImpl.sceneOperateViewModelDelegate());

          case 11: // com.calverex.smart.scene.construct.extension.EffectivePeriodViewModel 
          return (T) new EffectivePeriodViewModel(viewModelCImpl.locateCityByCoordinateUseCase(), viewModelCImpl.locateCityByCityIdUseCase(), viewModelCImpl.familySettingUseCase());

          case 12: // com.calverex.smart.scene.record.exception.ExceptionDetailViewModel 
          return (T) new ExceptionDetailViewModel(viewModelCImpl.sceneLogDetailUseCase(), viewModelCImpl.sceneLogDetailWithEventIdUseCase());

          case 13: // com.calverex.smart.scene.home.execute.ExecuteResultViewModel 
          // executeManualUseCase and loadSimpleSceneUseCase are taken from the activity-retained
          // component. loadExecuteResultUseCase and the others come from the view-model component.
          return (T) new ExecuteResultViewModel(activityRetainedCImpl.executeManualUseCase(), viewModelCImpl.loadExecuteResultUseCase(), activityRetainedCImpl.loadSimpleSceneUseCase(), viewModelCImpl.loadSceneDetailFromNetOnlyUseCase(), viewModelCImpl.releaseDeviceMonitorUseCase(), viewModelCImpl.loadNormalManualListUseCase(), activityRetainedCImpl.iRoomTagViewModelDelegate());

          case 14: // com.calverex.smart.scene.condition.geofencing.GeofencingModeViewModel 
          return (T) new GeofencingModeViewModel(singletonCImpl.getUpdateEditConditionUseCase(), viewModelCImpl.loadEditSceneUseCase());

          case 15: // com.calverex.smart.scene.recommend.optimize.HomeRecommendDiscoverViewModel 
          return (T) new HomeRecommendDiscoverViewModel(viewModelCImpl.getRecommendDiscoverListUseCase());

          case 16: // com.calverex.smart.scene.construct.extension.IconStyleViewModel 
          return (T) new IconStyleViewModel(viewModelCImpl.loadIconStyleUseCase(), viewModelCImpl.generateIconStyleUseCase());

          case 17: // com.calverex.smart.scene.home.invalid.InvalidSceneViewModel 
          return (T) new InvalidSceneViewModel(viewModelCImpl.loadInvalidAutomationListUseCase(), viewModelCImpl.loadInvalidManualListUseCase(), viewModelCImpl.deleteBatchSceneUseCase());

          case 18: // com.calverex.smart.scene.action.linkage.LinkageTypeViewModel 
          return (T) new LinkageTypeViewModel(viewModelCImpl.loadEditSceneUseCase(), viewModelCImpl.loadLinkLightSceneUseCase());

          case 19: // com.calverex.smart.scene.condition.member.LockMemberViewModel 
          return (T) new LockMemberViewModel(viewModelCImpl.loadLockDeviceMemberListUseCase(), viewModelCImpl.loadDeviceCondListUseCase(), viewModelCImpl.loadEditDeviceDetailUseCase(), viewModelCImpl.loadEditSceneUseCase(), singletonCImpl.getUpdateEditConditionUseCase());

          case 20: // com.calverex.smart.scene.home.manual.ManualListViewModel 
          return (T) new ManualListViewModel(viewModelCImpl.loadNormalManualListUseCase(), viewModelCImpl.loadNormalManualSelectListUseCase(), viewModelCImpl.loadNormalManualSelectV2ListUseCase(), viewModelCImpl.loadNormalManualListUseCaseFromRemote(), viewModelCImpl.loadInvalidManualListUseCase(), activityRetainedCImpl.sceneOperateViewModelDelegate(), viewModelCImpl.loadRecommendListUseCase(), viewModelCImpl.writeSceneListIsEmpty(), activityRetainedCImpl.iRoomTagViewModelDelegate());

          case 21: // com.calverex.smart.scene.action.push.MessagePushViewModel 
          return (T) new MessagePushViewModel(viewModelCImpl.loadPushListUseCase(), singletonCImpl.getUpdateEditActionUseCase(), viewModelCImpl.loadMobilePushUseCase(), viewModelCImpl.loadSmsPushUseCase(), viewModelCImpl.loadEditSceneUseCase(), viewModelCImpl.loadMobileStatusUseCase(), viewModelCImpl.loadSmsStatusUseCase());

          case 22: // com.calverex.smart.scene.recommend.optimize.MoreRecommendDiscoverViewModel 
          return (T) new MoreRecommendDiscoverViewModel(viewModelCImpl.getRecommendDiscoverAllListUseCase());

          case 23: // com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel 
          // The arguments are positional and must follow the constructor's parameter order
          // exactly. If two parameters share a type, swapping them still compiles. For example,
          // the two reset use cases or the three loadSecuritySwitch* use cases could be swapped
          // and build without error.
          return (T) new NormalSceneDetailViewModel(viewModelCImpl.loadEditSceneUseCase(), viewModelCImpl.loadEditStatusConditionsUseCase(), singletonCImpl.getUpdateEditSceneUseCase(), singletonCImpl.getClearEditSceneUseCase(), viewModelCImpl.resetEditStatusConditionsUseCase(), singletonCImpl.getLoadSceneDetailUseCase(), viewModelCImpl.nameUpdateEventUserCase(), viewModelCImpl.loadConditionAllUseCase(), viewModelCImpl.loadExtendConditionItemUseCase(), viewModelCImpl.saveEditSceneUseCase(), viewModelCImpl.deleteSceneUseCase(), activityRetainedCImpl.loadSimpleSceneUseCase(), singletonCImpl.getUpdateEditConditionUseCase(), viewModelCImpl.loadConditionItemUseCase(), singletonCImpl.getUpdateSceneExtConditionUseCase(), viewModelCImpl.updateSceneEffectScopeUseCase(), viewModelCImpl.generateIconStyleUseCase(), activityRetainedCImpl.switchAutomationUseCase(), viewModelCImpl.removeStatusConditionUseCase(), viewModelCImpl.removeConditionUseCase(), viewModelCImpl.removeActionUseCase(), viewModelCImpl.sortActionsUseCase(), viewModelCImpl.loadSceneChangeUseCase(), viewModelCImpl.loadIconStyleUseCase(), singletonCImpl.getValidateUC(), viewModelCImpl.loadSupportAction(), viewModelCImpl.getEditSceneUseCase(), viewModelCImpl.refreshSecuritySwitchUseCase(), viewModelCImpl.loadSecuritySwitchUseCase(), viewModelCImpl.loadSecuritySwitchFlowUseCase(), viewModelCImpl.refreshExtendActionsUseCase(), viewModelCImpl.loadExtendActionItemUseCase(), viewModelCImpl.loadSupportCondition(), viewModelCImpl.loadSupportConditionType(), viewModelCImpl.loadEditPreConditionsUseCase(), viewModelCImpl.resetEditPreConditionsUseCase(), viewModelCImpl.initializeSceneChangeUseCase(), viewModelCImpl.loadNormalManualListUseCase(), activityRetainedCImpl.iRoomTagViewModelDelegate());

          case 24: // com.calverex.smart.scene.home.offline.OfflineDeviceListModel 
          return (T) new OfflineDeviceListModel(viewModelCImpl.loadOfflineDeviceUserCase());

          case 25: // com.calverex.smart.scene.recommend.detail.RecommendDetailViewModel 
          return (T) new RecommendDetailViewModel(viewModelCImpl.saveRecommendUseCase(), viewModelCImpl.unifiedDislikeRecommendUseCase(), viewModelCImpl.loadDeviceRecommendDetailUseCase(), viewModelCImpl.loadPushListUseCase(), singletonCImpl.getUnifiedRefreshRecommendAllUC(), viewModelCImpl.loadOemProductUrlUseCase(), viewModelCImpl.loadProductUrlUseCase(), viewModelCImpl.loadMobileStatusUseCase(), viewModelCImpl.loadSmsStatusUseCase(), singletonCImpl.getUpdateEditSceneUseCase(), viewModelCImpl.loadEditSceneUseCase(), viewModelCImpl.loadConditionAllUseCase(), singletonCImpl.getClearEditSceneUseCase(), singletonCImpl.getUpdateEditActionUseCase(), viewModelCImpl.removeActionUseCase(), viewModelCImpl.getEditSceneUseCase());

          case 26: // com.calverex.smart.scene.recommend.list.RecommendListViewModel 
          return (T) new RecommendListViewModel(viewModelCImpl.loadRecommendListUseCase(), singletonCImpl.getUnifiedRefreshRecommendAllUC());

          case 27: // com.calverex.smart.scene.home.tab.app.SceneAppViewModel 
          // The scene app cache store is fetched from a singleton-level Provider at construction
          // time, not at each later use.
          return (T) new SceneAppViewModel(viewModelCImpl.loadSceneAppListUseCase(), viewModelCImpl.loadAppTemplateListUseCase(), viewModelCImpl.deleteSceneAppUseCase(), singletonCImpl.sceneAppCacheStoreProvider.get());

          case 28: // com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel 
          // Only this view model is handed the IO dispatcher from appModule directly. Its
          // background work is tied to that dispatcher rather than one it picks itself.
          return (T) new SceneDashboardDPCViewModel(viewModelCImpl.loadDashboardNormalManualListUseCase(), viewModelCImpl.refreshNormalListByTypeUseCase(), viewModelCImpl.loadDashboardRecommendUseCase(), viewModelCImpl.unlikeRecommendUseCase(), viewModelCImpl.unifiedDislikeRecommendUseCase(), viewModelCImpl.loadDashboardRecommendConfig(), viewModelCImpl.refreshRecommendListUseCase(), singletonCImpl.getUnifiedRefreshRecommendAllUC(), activityRetainedCImpl.sceneOperateViewModelDelegate(), viewModelCImpl.writeDashboardRecommendConfig(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));

          case 29: // com.calverex.smart.scene.home.dashboard.SceneDashboardViewModel 
          return (T) new SceneDashboardViewModel(viewModelCImpl.loadNormalManualListUseCase(), viewModelCImpl.loadNormalManualListUseCaseFromRemote(), viewModelCImpl.loadDashboardRecommendUseCase(), viewModelCImpl.unlikeRecommendUseCase(), viewModelCImpl.loadDashboardRecommendConfig(), viewModelCImpl.refreshRecommendListUseCase(), activityRetainedCImpl.sceneOperateViewModelDelegate(), viewModelCImpl.writeDashboardRecommendConfig());

          case 30: // com.calverex.smart.scene.home.dashboard.SceneDashboardWholeHouseViewModel 
          return (T) new SceneDashboardWholeHouseViewModel(singletonCImpl.getRefreshNormalListUC(), activityRetainedCImpl.sceneOperateViewModelDelegate());

          case 31: // com.calverex.smart.scene.construct.extension.SceneExtensionInfoViewModel 
          return (T) new SceneExtensionInfoViewModel(viewModelCImpl.loadEditSceneUseCase(), singletonCImpl.getUpdateSceneExtConditionUseCase(), viewModelCImpl.generateIconStyleUseCase(), viewModelCImpl.loadIconStyleUseCase());

          case 32: // com.calverex.smart.scene.home.tab.SceneHomeViewModel 
          // This is the only case built in two steps. The factory constructs SceneHomeViewModel,
          // then injectSceneHomeViewModel fills its injected members before the object is
          // returned. Calling the constructor directly, as the other cases do, would skip that
          // second step.
          return (T) viewModelCImpl.injectSceneHomeViewModel(SceneHomeViewModel_Factory.newInstance(singletonCImpl.getRefreshNormalListUC(), singletonCImpl.getUnifiedRefreshRecommendAllUC(), singletonCImpl.getSwitchDbAutomationUC(), viewModelCImpl.deleteDbSceneUseCase(), singletonCImpl.getLoadSceneDetailUseCase(), viewModelCImpl.loadSceneTabUseCase(), viewModelCImpl.loadGuideShownConfig(), viewModelCImpl.writeGuideShownConfig(), viewModelCImpl.loadIsSceneListEmpty(), viewModelCImpl.loadSceneTabIconMore(), singletonCImpl.provideSceneServiceProvider.get(), viewModelCImpl.checkHasNewSceneLogUseCase(), activityRetainedCImpl.iRoomTagViewModelDelegate()));

          case 33: // com.calverex.smart.scene.record.list.SceneLogsViewModel 
          return (T) new SceneLogsViewModel(viewModelCImpl.sceneLogsIncludeLocalListUseCase(), singletonCImpl.getLoadSceneDetailUseCase(), viewModelCImpl.sceneLogDetailListUseCase());

          case 34: // com.calverex.smart.scene.home.sort.SceneSortViewModel 
          // SceneSortViewModel reads both local and remote lists for manual and automation scenes,
          // in the order manual, automation, manual remote, automation remote.
          // ChooseLinkageViewModel uses the same order.
          return (T) new SceneSortViewModel(viewModelCImpl.loadNormalManualListUseCase(), viewModelCImpl.loadNormalAutomationListUseCase(), viewModelCImpl.loadNormalManualListUseCaseFromRemote(), viewModelCImpl.loadNormalAutomationListUseCaseFromRemote(), viewModelCImpl.sortSceneListUseCase(), singletonCImpl.getValidateUC(), viewModelCImpl.deleteSceneUseCase(), viewModelCImpl.deleteBatchSceneUseCase(), viewModelCImpl.modifyRoomsBatchSceneUseCase(), singletonCImpl.getRefreshNormalListUC());

          case 35: // com.calverex.smart.scene.condition.timer.TimerViewModel 
          return (T) new TimerViewModel(viewModelCImpl.loadEditSceneUseCase(), singletonCImpl.getUpdateEditConditionUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 36: // com.calverex.smart.scene.condition.weather.detail.WeatherDetailViewModel 
          return (T) new WeatherDetailViewModel(viewModelCImpl.locateCityByCoordinateUseCase(), viewModelCImpl.loadWeatherDetailUseCase(), viewModelCImpl.loadEditWeatherDetailUseCase(), singletonCImpl.getUpdateEditConditionUseCase(), singletonCImpl.getUpdateEditStatusConditionUseCase(), viewModelCImpl.loadEditSceneUseCase(), viewModelCImpl.loadEditStatusConditionsUseCase(), viewModelCImpl.familySettingUseCase());

          case 37: // com.calverex.smart.scene.condition.weather.WeatherListViewModel 
          return (T) new WeatherListViewModel(viewModelCImpl.loadWeatherListUseCase(), viewModelCImpl.loadEditSceneUseCase());

          case 38: // com.calverex.smart.scene.construct.detail.WithoutGatewaySceneDetailViewModel 
          // This argument list starts the same way as NormalSceneDetailViewModel's, up to
          // getValidateUC. It then adds initDevGroupBuilderUseCase,
          // getValidateSceneWithoutGatewayUseCase, loadSceneDetailFromNetUseCase and
          // deleteDbSceneUseCase. A change to the shared part of one list usually has to be made
          // in the other as well.
          return (T) new WithoutGatewaySceneDetailViewModel(viewModelCImpl.loadEditSceneUseCase(), viewModelCImpl.loadEditStatusConditionsUseCase(), singletonCImpl.getUpdateEditSceneUseCase(), singletonCImpl.getClearEditSceneUseCase(), viewModelCImpl.resetEditStatusConditionsUseCase(), singletonCImpl.getLoadSceneDetailUseCase(), viewModelCImpl.nameUpdateEventUserCase(), viewModelCImpl.loadConditionAllUseCase(), viewModelCImpl.loadExtendConditionItemUseCase(), viewModelCImpl.saveEditSceneUseCase(), viewModelCImpl.deleteSceneUseCase(), activityRetainedCImpl.loadSimpleSceneUseCase(), singletonCImpl.getUpdateEditConditionUseCase(), viewModelCImpl.loadConditionItemUseCase(), singletonCImpl.getUpdateSceneExtConditionUseCase(), viewModelCImpl.updateSceneEffectScopeUseCase(), viewModelCImpl.generateIconStyleUseCase(), activityRetainedCImpl.switchAutomationUseCase(), viewModelCImpl.removeStatusConditionUseCase(), viewModelCImpl.removeConditionUseCase(), viewModelCImpl.removeActionUseCase(), viewModelCImpl.sortActionsUseCase(), viewModelCImpl.loadSceneChangeUseCase(), viewModelCImpl.loadIconStyleUseCase(), singletonCImpl.getValidateUC(), viewModelCImpl.initDevGroupBuilderUseCase(), singletonCImpl.getValidateSceneWithoutGatewayUseCase(), viewModelCImpl.loadSupportAction(), viewModelCImpl.loadSceneDetailFromNetUseCase(), viewModelCImpl.deleteDbSceneUseCase(), viewModelCImpl.getEditSceneUseCase(), viewModelCImpl.refreshSecuritySwitchUseCase(), viewModelCImpl.loadSecuritySwitchUseCase(), viewModelCImpl.loadSecuritySwitchFlowUseCase(), viewModelCImpl.refreshExtendActionsUseCase(), viewModelCImpl.loadExtendActionItemUseCase(), viewModelCImpl.loadSupportCondition(), viewModelCImpl.loadSupportConditionType(), viewModelCImpl.loadEditPreConditionsUseCase(), viewModelCImpl.resetEditPreConditionsUseCase(), viewModelCImpl.initializeSceneChangeUseCase(), viewModelCImpl.loadNormalManualListUseCase(), activityRetainedCImpl.iRoomTagViewModelDelegate());

          // This is reached only for an id outside 0 to 38. The id becomes the error message.
          // AssertionError is an Error, so a catch of Exception around get() does not catch it.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
