package com.jalrovan;

import android.view.View;
import androidx.lifecycle.SavedStateHandle;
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
import com.calverex.smart.scene.core.domain.action.RefreshSecuritySwitchUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadCityListUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadConditionAllUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadConditionItemUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadExtendConditionItemUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadSupportConditionType;
import com.calverex.smart.scene.core.domain.condition.LocateCityByCoordinateUseCase;
import com.calverex.smart.scene.core.domain.device.LoadConditionDeviceDpListByGenreUseCase;
import com.calverex.smart.scene.core.domain.device.LoadConditionDeviceListUseCase;
import com.calverex.smart.scene.core.domain.device.LoadFaceDeviceListUseCase;
import com.calverex.smart.scene.core.domain.device.LoadLightActionDeviceDpListUseCase;
import com.calverex.smart.scene.core.domain.device.LoadLightActionGroupDpListUseCase;
import com.calverex.smart.scene.core.domain.device.LoadLockDeviceListUseCase;
import com.calverex.smart.scene.core.domain.device.LoadStatusConditionDeviceListUseCase;
import com.calverex.smart.scene.core.domain.edit.FamilySettingUseCase;
import com.calverex.smart.scene.core.domain.edit.InitializeSceneChangeUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadEditStatusConditionsUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadSceneCreateLimitUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditActionListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadInvalidAutomationListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadLastExecutionDelayTimeConfig;
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCaseFromRemote;
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationSelectListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationSelectV2ListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCaseFromRemote;
import com.calverex.smart.scene.core.domain.home.WriteExecutionDelayTimeConfig;
import com.calverex.smart.scene.core.domain.home.WriteSceneListIsEmpty;
import com.calverex.smart.scene.core.domain.recommend.LoadRecommendListUseCase;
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
import com.calverex.smart.scene.home.tab.SceneHomeViewModel;
import com.calverex.smart.scene.home.tab.app.SceneAppViewModel;
import com.calverex.smart.scene.recommend.aigc.DeviceRecommendViewModel;
import com.calverex.smart.scene.recommend.detail.RecommendDetailViewModel;
import com.calverex.smart.scene.recommend.list.RecommendListViewModel;
import com.calverex.smart.scene.recommend.optimize.HomeRecommendDiscoverViewModel;
import com.calverex.smart.scene.recommend.optimize.MoreRecommendDiscoverViewModel;
import com.calverex.smart.scene.record.exception.ExceptionDetailViewModel;
import com.calverex.smart.scene.record.list.SceneLogsViewModel;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Container for the application-wide dependency graph. The constructor is private so no instance
 * of this outer class is ever created; callers start from builder().
 */
public final class DaggerSmartPlugApp_HiltComponents_SingletonC {
  private DaggerSmartPlugApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on every call. Each build from it yields a separate graph, so one is
   * normally built once and kept.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Graph bound to a single View inside a Fragment. It holds every enclosing graph, from singleton
   * down to fragment, so resolving a binding can reach any wider scope, and all of them stay
   * reachable while this object lives.
   */
  private static final class ViewWithFragmentCImpl extends SmartPlugApp_HiltComponents.ViewWithFragmentC {
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * All four parent graphs are stored as given, with no null check at this point. The View is
     * accepted because the builder requires one.
     */
    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Collects the View before the view-level graph is created. The parent graphs are fixed when
   * this builder is constructed, and only the View varies.
   */
  private static final class ViewWithFragmentCBuilder implements SmartPlugApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    /**
     * Private, so this builder only comes from inside this file, with parent graphs that already
     * exist.
     */
    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects a null View right away with a NullPointerException, instead of failing later
      // inside build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SmartPlugApp_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view(...) was never called. A graph cannot be built
      // without its View. Calling view(...) again before build() replaces the earlier View.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Graph for view-model-level bindings. Each Provider field hands out one view model type.
   */
  private static final class ViewModelCImpl extends SmartPlugApp_HiltComponents.ViewModelC {
    private final ViewModelCImpl viewModelCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    Provider<ActionDatapointListViewModel> actionDatapointListViewModelProvider;

    Provider<AutomationListViewModel> automationListViewModelProvider;

    Provider<ChooseCityViewModel> chooseCityViewModelProvider;

    Provider<ChooseLinkageViewModel> chooseLinkageViewModelProvider;

    Provider<ConditionDatapointListViewModel> conditionDatapointListViewModelProvider;

    Provider<ConstructGuideViewModel> constructGuideViewModelProvider;

    Provider<DelayExecutionViewModel> delayExecutionViewModelProvider;

    Provider<DelayViewModel> delayViewModelProvider;

    Provider<DeviceChooseViewModel> deviceChooseViewModelProvider;

    Provider<DeviceRecommendViewModel> deviceRecommendViewModelProvider;

    Provider<DeviceScenesVieModel> deviceScenesVieModelProvider;

    Provider<EffectivePeriodViewModel> effectivePeriodViewModelProvider;

    Provider<ExceptionDetailViewModel> exceptionDetailViewModelProvider;

    Provider<ExecuteResultViewModel> executeResultViewModelProvider;

    Provider<GeofencingModeViewModel> geofencingModeViewModelProvider;

    Provider<HomeRecommendDiscoverViewModel> homeRecommendDiscoverViewModelProvider;

    Provider<IconStyleViewModel> iconStyleViewModelProvider;

    Provider<InvalidSceneViewModel> invalidSceneViewModelProvider;

    Provider<LinkageTypeViewModel> linkageTypeViewModelProvider;

    Provider<LockMemberViewModel> lockMemberViewModelProvider;

    Provider<ManualListViewModel> manualListViewModelProvider;

    Provider<MessagePushViewModel> messagePushViewModelProvider;

    Provider<MoreRecommendDiscoverViewModel> moreRecommendDiscoverViewModelProvider;

    Provider<NormalSceneDetailViewModel> normalSceneDetailViewModelProvider;

    Provider<OfflineDeviceListModel> offlineDeviceListModelProvider;

    Provider<RecommendDetailViewModel> recommendDetailViewModelProvider;

    Provider<RecommendListViewModel> recommendListViewModelProvider;

    Provider<SceneAppViewModel> sceneAppViewModelProvider;

    Provider<SceneDashboardDPCViewModel> sceneDashboardDPCViewModelProvider;

    Provider<SceneDashboardViewModel> sceneDashboardViewModelProvider;

    Provider<SceneDashboardWholeHouseViewModel> sceneDashboardWholeHouseViewModelProvider;

    Provider<SceneExtensionInfoViewModel> sceneExtensionInfoViewModelProvider;

    Provider<SceneHomeViewModel> sceneHomeViewModelProvider;

    Provider<SceneLogsViewModel> sceneLogsViewModelProvider;

    Provider<SceneSortViewModel> sceneSortViewModelProvider;

    Provider<TimerViewModel> timerViewModelProvider;

    Provider<WeatherDetailViewModel> weatherDetailViewModelProvider;

    Provider<WeatherListViewModel> weatherListViewModelProvider;

    Provider<WithoutGatewaySceneDetailViewModel> withoutGatewaySceneDetailViewModelProvider;

    /**
     * A view-model-scoped graph created with a SavedStateHandle and a ViewModelLifecycle. It keeps
     * the singleton and activity-retained graphs it was created from, so those stay reachable
     * while it is alive.
     */
    ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Every Provider field below has no initializer and stays null until these two calls assign
      // it. Both run inside the constructor, before the object is reachable by anyone, so no
      // provider is read while still null. Keep both calls here and keep their order when moving
      // fields between them.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Each factory method below builds a new use case on every call. Nothing is cached at this
     * level. The repository is fetched from the singleton graph's provider at the moment of the
     * call, and an IO dispatcher is requested from AppModule each time. Two view models that ask
     * for the same use case get two distinct use-case objects.
     */
    LoadLightActionDeviceDpListUseCase loadLightActionDeviceDpListUseCase() {
      return new LoadLightActionDeviceDpListUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * Uses the same device repository provider as the device variant above. Only the use-case type
     * differs between the two.
     */
    LoadLightActionGroupDpListUseCase loadLightActionGroupDpListUseCase() {
      return new LoadLightActionGroupDpListUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * This method and updateEditActionListUseCase, loadEditStatusConditionsUseCase and
     * initializeSceneChangeUseCase all read provideEditSceneRepositoryProvider. Edits made through
     * one are visible to the others only as far as that provider returns a shared repository.
     */
    LoadEditSceneUseCase loadEditSceneUseCase() {
      return new LoadEditSceneUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * This method and the automation, manual, invalid-list, empty-flag and create-limit factories
     * below all draw on provideSceneRepositoryProvider. Changing that provider's scope changes
     * what all of them share.
     */
    LoadNormalAutomationListUseCase loadNormalAutomationListUseCase() {
      return new LoadNormalAutomationListUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadNormalAutomationSelectListUseCase loadNormalAutomationSelectListUseCase() {
      return new LoadNormalAutomationSelectListUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadNormalAutomationSelectV2ListUseCase loadNormalAutomationSelectV2ListUseCase() {
      return new LoadNormalAutomationSelectV2ListUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * Same repository and dispatcher as loadNormalAutomationListUseCase. Only the use-case class
     * differs, so the choice between the two is made by whoever injects them.
     */
    LoadNormalAutomationListUseCaseFromRemote loadNormalAutomationListUseCaseFromRemote() {
      return new LoadNormalAutomationListUseCaseFromRemote(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadNormalManualListUseCase loadNormalManualListUseCase() {
      return new LoadNormalManualListUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadInvalidAutomationListUseCase loadInvalidAutomationListUseCase() {
      return new LoadInvalidAutomationListUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadRecommendListUseCase loadRecommendListUseCase() {
      return new LoadRecommendListUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * Takes the scene repository like the list loaders, so a write done through this use case goes
     * to the same provider the list loaders read from.
     */
    WriteSceneListIsEmpty writeSceneListIsEmpty() {
      return new WriteSceneListIsEmpty(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * The city lookup, city list and condition item loaders all use the condition repository
     * provider with the IO dispatcher.
     */
    LocateCityByCoordinateUseCase locateCityByCoordinateUseCase() {
      return new LocateCityByCoordinateUseCase(singletonCImpl.provideConditionRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadCityListUseCase loadCityListUseCase() {
      return new LoadCityListUseCase(singletonCImpl.provideConditionRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * Family settings have their own repository provider, separate from the scene and edit-scene
     * ones.
     */
    FamilySettingUseCase familySettingUseCase() {
      return new FamilySettingUseCase(singletonCImpl.provideFamilyRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadNormalManualListUseCaseFromRemote loadNormalManualListUseCaseFromRemote() {
      return new LoadNormalManualListUseCaseFromRemote(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    UpdateEditActionListUseCase updateEditActionListUseCase() {
      return new UpdateEditActionListUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadConditionDeviceDpListByGenreUseCase loadConditionDeviceDpListByGenreUseCase() {
      return new LoadConditionDeviceDpListByGenreUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadEditStatusConditionsUseCase loadEditStatusConditionsUseCase() {
      return new LoadEditStatusConditionsUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadConditionItemUseCase loadConditionItemUseCase() {
      return new LoadConditionItemUseCase(singletonCImpl.provideConditionRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadExtendConditionItemUseCase loadExtendConditionItemUseCase() {
      return new LoadExtendConditionItemUseCase(singletonCImpl.provideConditionRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadConditionAllUseCase loadConditionAllUseCase() {
      return new LoadConditionAllUseCase(singletonCImpl.provideConditionRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * The only use case here that reads the action repository provider.
     */
    RefreshSecuritySwitchUseCase refreshSecuritySwitchUseCase() {
      return new RefreshSecuritySwitchUseCase(singletonCImpl.provideActionRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadSceneCreateLimitUseCase loadSceneCreateLimitUseCase() {
      return new LoadSceneCreateLimitUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * The only factory here that takes no repository. It depends on the IO dispatcher alone.
     */
    LoadSupportConditionType loadSupportConditionType() {
      return new LoadSupportConditionType(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    InitializeSceneChangeUseCase initializeSceneChangeUseCase() {
      return new InitializeSceneChangeUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * Reading and writing the execution delay config both go through
     * providerPreferenceStorageProvider. Giving one of them a different storage would make the
     * load no longer see what the write stored.
     */
    LoadLastExecutionDelayTimeConfig loadLastExecutionDelayTimeConfig() {
      return new LoadLastExecutionDelayTimeConfig(singletonCImpl.providerPreferenceStorageProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    WriteExecutionDelayTimeConfig writeExecutionDelayTimeConfig() {
      return new WriteExecutionDelayTimeConfig(singletonCImpl.providerPreferenceStorageProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * The condition, status-condition, lock and face device list loaders differ only in use-case
     * type. All four share the device repository provider.
     */
    LoadConditionDeviceListUseCase loadConditionDeviceListUseCase() {
      return new LoadConditionDeviceListUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadStatusConditionDeviceListUseCase loadStatusConditionDeviceListUseCase() {
      return new LoadStatusConditionDeviceListUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadLockDeviceListUseCase loadLockDeviceListUseCase() {
      return new LoadLockDeviceListUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadFaceDeviceListUseCase loadFaceDeviceListUseCase() {
      return new LoadFaceDeviceListUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }
  }
}
