package com.jalrovan;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.calverex.smart.scene.action.delay.DelayViewModel;
import com.calverex.smart.scene.action.delay.DelayViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.action.linkage.ChooseLinkageViewModel;
import com.calverex.smart.scene.action.linkage.ChooseLinkageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.action.linkage.LinkageTypeViewModel;
import com.calverex.smart.scene.action.linkage.LinkageTypeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.action.push.MessagePushViewModel;
import com.calverex.smart.scene.action.push.MessagePushViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.condition.geofencing.GeofencingModeViewModel;
import com.calverex.smart.scene.condition.geofencing.GeofencingModeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.condition.member.LockMemberViewModel;
import com.calverex.smart.scene.condition.member.LockMemberViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.condition.position.ChooseCityViewModel;
import com.calverex.smart.scene.condition.position.ChooseCityViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.condition.timer.TimerViewModel;
import com.calverex.smart.scene.condition.timer.TimerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.condition.weather.WeatherListViewModel;
import com.calverex.smart.scene.condition.weather.WeatherListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailViewModel;
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel;
import com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.construct.detail.WithoutGatewaySceneDetailViewModel;
import com.calverex.smart.scene.construct.detail.WithoutGatewaySceneDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.construct.extension.EffectivePeriodViewModel;
import com.calverex.smart.scene.construct.extension.EffectivePeriodViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.construct.extension.IconStyleViewModel;
import com.calverex.smart.scene.construct.extension.IconStyleViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoViewModel;
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.construct.guide.ConstructGuideViewModel;
import com.calverex.smart.scene.construct.guide.ConstructGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.device.choose.DeviceChooseViewModel;
import com.calverex.smart.scene.device.choose.DeviceChooseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListViewModel;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel;
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.automation.AutomationListViewModel;
import com.calverex.smart.scene.home.automation.AutomationListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel;
import com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.dashboard.SceneDashboardViewModel;
import com.calverex.smart.scene.home.dashboard.SceneDashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.dashboard.SceneDashboardWholeHouseViewModel;
import com.calverex.smart.scene.home.dashboard.SceneDashboardWholeHouseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.device.DeviceScenesVieModel;
import com.calverex.smart.scene.home.device.DeviceScenesVieModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.execute.ExecuteResultViewModel;
import com.calverex.smart.scene.home.execute.ExecuteResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.invalid.InvalidSceneViewModel;
import com.calverex.smart.scene.home.invalid.InvalidSceneViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.manual.DelayExecutionViewModel;
import com.calverex.smart.scene.home.manual.DelayExecutionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.manual.ManualListViewModel;
import com.calverex.smart.scene.home.manual.ManualListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.offline.OfflineDeviceListModel;
import com.calverex.smart.scene.home.offline.OfflineDeviceListModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.sort.SceneSortViewModel;
import com.calverex.smart.scene.home.sort.SceneSortViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.tab.SceneHomeViewModel;
import com.calverex.smart.scene.home.tab.SceneHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.tab.SceneHomeViewModel_MembersInjector;
import com.calverex.smart.scene.home.tab.app.SceneAppViewModel;
import com.calverex.smart.scene.home.tab.app.SceneAppViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.recommend.aigc.DeviceRecommendViewModel;
import com.calverex.smart.scene.recommend.aigc.DeviceRecommendViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.recommend.detail.RecommendDetailViewModel;
import com.calverex.smart.scene.recommend.detail.RecommendDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.recommend.list.RecommendListViewModel;
import com.calverex.smart.scene.recommend.list.RecommendListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.recommend.optimize.HomeRecommendDiscoverViewModel;
import com.calverex.smart.scene.recommend.optimize.HomeRecommendDiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.recommend.optimize.MoreRecommendDiscoverViewModel;
import com.calverex.smart.scene.recommend.optimize.MoreRecommendDiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.record.exception.ExceptionDetailViewModel;
import com.calverex.smart.scene.record.exception.ExceptionDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.record.list.SceneLogsViewModel;
import com.calverex.smart.scene.record.list.SceneLogsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import java.util.Map;

/**
 * Holds the dependency graph for the application. Only the view-model level component is shown
 * here; it reaches the wider graph through the parent references it keeps.
 */
public final class DaggerSmartPlugApp_HiltComponents_SingletonC {

  /**
   * Component created for a view model request. It keeps references to the singleton and
   * activity-retained components so its bindings can draw on dependencies owned by those
   * longer-lived parents.
   */
  private static final class ViewModelCImpl extends SmartPlugApp_HiltComponents.ViewModelC {

    /**
     * Self reference, so `viewModelCImpl` can be passed along with the two parent references in
     * the same shape each time, as the SwitchingProvider constructor expects.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * One provider field per view model, 39 in all, each matching exactly one entry in
     * `getHiltViewModelMap`. These fields are not final and are read when the map is built, so
     * each must be assigned before that call. `ImmutableMap` rejects null values, so a field left
     * unset makes the map build fail with a `NullPointerException`. Adding a view model means
     * adding a field here, a `put` below, and raising the expected size.
     */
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
     * Builds the lookup that the Hilt view model factory uses to find a provider for a requested
     * view model class. A fresh map is built on every call, but the providers are the shared
     * fields, not new instances.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are class-name strings rather than `Class` objects. `LazyClassKeyMap` matches a
      // requested `Class` against these names, so none of the 39 view model classes has to be
      // loaded just to build the map. The size 39 is only a presizing hint: a wrong number still
      // gives a correct map, just with extra resizing or unused capacity. Each key must be unique,
      // since `ImmutableMap.Builder.build()` throws `IllegalArgumentException` on a duplicate key.
      // The raw `(Provider)` casts are needed because `Provider<SomeViewModel>` is not a subtype
      // of `javax.inject.Provider<ViewModel>` under Java's invariant generics. They compile
      // without a checked conversion, so the entry's key name must match the type its provider
      // actually returns, or a wrong type surfaces only when the value is used.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(
          39).put(ActionDatapointListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) actionDatapointListViewModelProvider)).put(AutomationListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) automationListViewModelProvider)).put(ChooseCityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) chooseCityViewModelProvider)).put(ChooseLinkageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) chooseLinkageViewModelProvider)).put(ConditionDatapointListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) conditionDatapointListViewModelProvider)).put(ConstructGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) constructGuideViewModelProvider)).put(DelayExecutionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) delayExecutionViewModelProvider)).put(DelayViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) delayViewModelProvider)).put(DeviceChooseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) deviceChooseViewModelProvider)).put(DeviceRecommendViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) deviceRecommendViewModelProvider)).put(DeviceScenesVieModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) deviceScenesVieModelProvider)).put(EffectivePeriodViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) effectivePeriodViewModelProvider)).put(ExceptionDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) exceptionDetailViewModelProvider)).put(ExecuteResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) executeResultViewModelProvider)).put(GeofencingModeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) geofencingModeViewModelProvider)).put(HomeRecommendDiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) homeRecommendDiscoverViewModelProvider)).put(IconStyleViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) iconStyleViewModelProvider)).put(InvalidSceneViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) invalidSceneViewModelProvider)).put(LinkageTypeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) linkageTypeViewModelProvider)).put(LockMemberViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) lockMemberViewModelProvider)).put(ManualListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) manualListViewModelProvider)).put(MessagePushViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) messagePushViewModelProvider)).put(MoreRecommendDiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) moreRecommendDiscoverViewModelProvider)).put(NormalSceneDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) normalSceneDetailViewModelProvider)).put(OfflineDeviceListModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) offlineDeviceListModelProvider)).put(RecommendDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) recommendDetailViewModelProvider)).put(RecommendListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) recommendListViewModelProvider)).put(SceneAppViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sceneAppViewModelProvider)).put(SceneDashboardDPCViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sceneDashboardDPCViewModelProvider)).put(SceneDashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sceneDashboardViewModelProvider)).put(SceneDashboardWholeHouseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sceneDashboardWholeHouseViewModelProvider)).put(SceneExtensionInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sceneExtensionInfoViewModelProvider)).put(SceneHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sceneHomeViewModelProvider)).put(SceneLogsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sceneLogsViewModelProvider)).put(SceneSortViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sceneSortViewModelProvider)).put(TimerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) timerViewModelProvider)).put(WeatherDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) weatherDetailViewModelProvider)).put(WeatherListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) weatherListViewModelProvider)).put(WithoutGatewaySceneDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) withoutGatewaySceneDetailViewModelProvider)).build());
    }

    /**
     * No view model here takes assisted arguments, so this map is always empty.
     * `ImmutableMap.of()` returns the shared immutable empty map, so callers cannot add to it.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Field-level injection that runs after `SceneHomeViewModel` has been constructed. Members set
     * this way are not available inside its constructor, only once this method has returned. It
     * returns the same instance it was given, so a creation step can wrap the constructor call
     * directly.
     */
    private SceneHomeViewModel injectSceneHomeViewModel(SceneHomeViewModel instance) {
      // `SceneHomeViewModel` is the only view model here that receives a dependency through a
      // member injector rather than solely through its constructor.
      SceneHomeViewModel_MembersInjector.injectLoadGuideBannerSceneUseCase(instance, loadGuideBannerSceneUseCase());
      return instance;
    }

    /**
     * A single provider class that serves many bindings, told apart by `id`, instead of one
     * provider class per binding. Each instance carries all three component references so that any
     * binding it stands for can reach dependencies at any of these levels.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects which binding this provider stands for. Two providers given the same `id` stand
       * for the same binding, so each binding needs its own distinct value.
       */
      private final int id;

      /**
       * All four values are stored unchanged and kept in final fields, so a provider stays tied to
       * the components and the binding it was created with for its whole life.
       */
      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }
    }
  }
}
