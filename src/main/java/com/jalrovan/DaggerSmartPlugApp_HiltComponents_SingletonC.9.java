package com.jalrovan;

import com.google.common.collect.ImmutableMap;
import com.calverex.smart.scene.action.delay.DelayActivity;
import com.calverex.smart.scene.action.delay.DelayViewModel_HiltModules;
import com.calverex.smart.scene.action.delay.DelayViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.action.linkage.ChooseLinkageActivity;
import com.calverex.smart.scene.action.linkage.ChooseLinkageViewModel_HiltModules;
import com.calverex.smart.scene.action.linkage.ChooseLinkageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.action.linkage.LinkageTypeViewModel_HiltModules;
import com.calverex.smart.scene.action.linkage.LinkageTypeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.action.push.MessagePushViewModel_HiltModules;
import com.calverex.smart.scene.action.push.MessagePushViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.condition.geofencing.GeofencingModeActivity;
import com.calverex.smart.scene.condition.geofencing.GeofencingModeViewModel_HiltModules;
import com.calverex.smart.scene.condition.geofencing.GeofencingModeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.condition.member.LockMemberViewModel_HiltModules;
import com.calverex.smart.scene.condition.member.LockMemberViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.condition.position.ChooseCityActivity;
import com.calverex.smart.scene.condition.position.ChooseCityViewModel_HiltModules;
import com.calverex.smart.scene.condition.position.ChooseCityViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.condition.timer.TimerViewModel_HiltModules;
import com.calverex.smart.scene.condition.timer.TimerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.condition.weather.WeatherListViewModel_HiltModules;
import com.calverex.smart.scene.condition.weather.WeatherListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailViewModel_HiltModules;
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel_HiltModules;
import com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.construct.detail.WithoutGatewaySceneDetailViewModel_HiltModules;
import com.calverex.smart.scene.construct.detail.WithoutGatewaySceneDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.construct.extension.EffectivePeriodActivity;
import com.calverex.smart.scene.construct.extension.EffectivePeriodViewModel_HiltModules;
import com.calverex.smart.scene.construct.extension.EffectivePeriodViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.construct.extension.IconStyleActivity;
import com.calverex.smart.scene.construct.extension.IconStyleV2Activity;
import com.calverex.smart.scene.construct.extension.IconStyleViewModel_HiltModules;
import com.calverex.smart.scene.construct.extension.IconStyleViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoViewModel_HiltModules;
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.construct.guide.ConstructGuideActivity;
import com.calverex.smart.scene.construct.guide.ConstructGuideViewModel_HiltModules;
import com.calverex.smart.scene.construct.guide.ConstructGuideViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.device.choose.DeviceChooseActivity;
import com.calverex.smart.scene.device.choose.DeviceChooseViewModel_HiltModules;
import com.calverex.smart.scene.device.choose.DeviceChooseViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListActivity;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListViewModel_HiltModules;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListActivity;
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel_HiltModules;
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.device.datapoint.EditActionDatapointListActivity;
import com.calverex.smart.scene.device.datapoint.detail.DeviceCalTypeActivity;
import com.calverex.smart.scene.device.datapoint.detail.DeviceConditionDetailActivity;
import com.calverex.smart.scene.home.automation.AutomationListViewModel_HiltModules;
import com.calverex.smart.scene.home.automation.AutomationListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel_HiltModules;
import com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.dashboard.SceneDashboardViewModel_HiltModules;
import com.calverex.smart.scene.home.dashboard.SceneDashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.dashboard.SceneDashboardWholeHouseViewModel_HiltModules;
import com.calverex.smart.scene.home.dashboard.SceneDashboardWholeHouseViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.device.DeviceScenesActivity;
import com.calverex.smart.scene.home.device.DeviceScenesVieModel_HiltModules;
import com.calverex.smart.scene.home.device.DeviceScenesVieModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.execute.ExecuteResultViewModel_HiltModules;
import com.calverex.smart.scene.home.execute.ExecuteResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.invalid.InvalidSceneViewModel_HiltModules;
import com.calverex.smart.scene.home.invalid.InvalidSceneViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.manual.DelayExecutionViewModel_HiltModules;
import com.calverex.smart.scene.home.manual.DelayExecutionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.manual.ManualListViewModel_HiltModules;
import com.calverex.smart.scene.home.manual.ManualListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.offline.OfflineDeviceListModel_HiltModules;
import com.calverex.smart.scene.home.offline.OfflineDeviceListModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.sort.SceneSortViewModel_HiltModules;
import com.calverex.smart.scene.home.sort.SceneSortViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.tab.SceneHomeViewModel_HiltModules;
import com.calverex.smart.scene.home.tab.SceneHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.tab.app.SceneAppViewModel_HiltModules;
import com.calverex.smart.scene.home.tab.app.SceneAppViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.recommend.aigc.DeviceRecommendViewModel_HiltModules;
import com.calverex.smart.scene.recommend.aigc.DeviceRecommendViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.recommend.detail.RecommendDetailViewModel_HiltModules;
import com.calverex.smart.scene.recommend.detail.RecommendDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.recommend.list.RecommendListViewModel_HiltModules;
import com.calverex.smart.scene.recommend.list.RecommendListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.recommend.optimize.HomeRecommendDiscoverViewModel_HiltModules;
import com.calverex.smart.scene.recommend.optimize.HomeRecommendDiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.recommend.optimize.MoreRecommendDiscoverViewModel_HiltModules;
import com.calverex.smart.scene.recommend.optimize.MoreRecommendDiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.record.exception.ExceptionDetailActivity;
import com.calverex.smart.scene.record.exception.ExceptionDetailViewModel_HiltModules;
import com.calverex.smart.scene.record.exception.ExceptionDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.record.list.SceneLogsViewModel_HiltModules;
import com.calverex.smart.scene.record.list.SceneLogsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * Root of the component tree for the application. The nested classes implement the component
 * levels that Hilt declares in SmartPlugApp_HiltComponents.
 */
public final class DaggerSmartPlugApp_HiltComponents_SingletonC {

  /**
   * Component for a single activity. It does not create its parent components; it holds references
   * to them. The singleton component lives for the whole application, and the activity-retained
   * component lives across recreations of the same activity. The three fragment, view and view
   * model builders below pass these references on to child components, so every child resolves
   * bindings against the same parent instances.
   */
  private static final class ActivityCImpl extends SmartPlugApp_HiltComponents.ActivityC {
    /**
     * Holds a reference to this instance so it can be passed to child builders as their parent, in
     * the same way as the two parent fields below.
     */
    private final ActivityCImpl activityCImpl = this;

    /**
     * Shared application-wide parent. It is the same instance for every activity component, and it
     * is not owned or released here.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Parent that survives recreation of the activity. It is shared with the view model builder so
     * that view models are tied to the retained scope and not to this component.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Lists the view model classes that Hilt's view model factory may create for this activity,
     * each paired with the Boolean from its KeyModule. A view model class missing from this map is
     * not known to Hilt here, even if its other modules exist.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Each key is a view model's class name held as a string, not a Class object.
      // LazyClassKeyMap matches a Class<?> lookup against these names, so the view model classes
      // do not have to be loaded just to build the map. Guava's ImmutableMap builder throws on
      // build() if the same key is put twice, so every view model must appear once. The expected
      // size of 39 equals the number of put calls. It only sizes the builder, so a wrong count
      // still works, but it should go up by one with each view model added. Entries are in
      // alphabetical order by view model name, which is for readability; lookups do not depend on
      // it.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(39).put(ActionDatapointListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ActionDatapointListViewModel_HiltModules.KeyModule.provide()).put(AutomationListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AutomationListViewModel_HiltModules.KeyModule.provide()).put(ChooseCityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChooseCityViewModel_HiltModules.KeyModule.provide()).put(ChooseLinkageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChooseLinkageViewModel_HiltModules.KeyModule.provide()).put(ConditionDatapointListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConditionDatapointListViewModel_HiltModules.KeyModule.provide()).put(ConstructGuideViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConstructGuideViewModel_HiltModules.KeyModule.provide()).put(DelayExecutionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DelayExecutionViewModel_HiltModules.KeyModule.provide()).put(DelayViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DelayViewModel_HiltModules.KeyModule.provide()).put(DeviceChooseViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DeviceChooseViewModel_HiltModules.KeyModule.provide()).put(DeviceRecommendViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DeviceRecommendViewModel_HiltModules.KeyModule.provide()).put(DeviceScenesVieModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DeviceScenesVieModel_HiltModules.KeyModule.provide()).put(EffectivePeriodViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EffectivePeriodViewModel_HiltModules.KeyModule.provide()).put(ExceptionDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ExceptionDetailViewModel_HiltModules.KeyModule.provide()).put(ExecuteResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ExecuteResultViewModel_HiltModules.KeyModule.provide()).put(GeofencingModeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GeofencingModeViewModel_HiltModules.KeyModule.provide()).put(HomeRecommendDiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HomeRecommendDiscoverViewModel_HiltModules.KeyModule.provide()).put(IconStyleViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, IconStyleViewModel_HiltModules.KeyModule.provide()).put(InvalidSceneViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InvalidSceneViewModel_HiltModules.KeyModule.provide()).put(LinkageTypeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LinkageTypeViewModel_HiltModules.KeyModule.provide()).put(LockMemberViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LockMemberViewModel_HiltModules.KeyModule.provide()).put(ManualListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ManualListViewModel_HiltModules.KeyModule.provide()).put(MessagePushViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MessagePushViewModel_HiltModules.KeyModule.provide()).put(MoreRecommendDiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MoreRecommendDiscoverViewModel_HiltModules.KeyModule.provide()).put(NormalSceneDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NormalSceneDetailViewModel_HiltModules.KeyModule.provide()).put(OfflineDeviceListModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OfflineDeviceListModel_HiltModules.KeyModule.provide()).put(RecommendDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RecommendDetailViewModel_HiltModules.KeyModule.provide()).put(RecommendListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RecommendListViewModel_HiltModules.KeyModule.provide()).put(SceneAppViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SceneAppViewModel_HiltModules.KeyModule.provide()).put(SceneDashboardDPCViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SceneDashboardDPCViewModel_HiltModules.KeyModule.provide()).put(SceneDashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SceneDashboardViewModel_HiltModules.KeyModule.provide()).put(SceneDashboardWholeHouseViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SceneDashboardWholeHouseViewModel_HiltModules.KeyModule.provide()).put(SceneExtensionInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SceneExtensionInfoViewModel_HiltModules.KeyModule.provide()).put(SceneHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SceneHomeViewModel_HiltModules.KeyModule.provide()).put(SceneLogsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SceneLogsViewModel_HiltModules.KeyModule.provide()).put(SceneSortViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SceneSortViewModel_HiltModules.KeyModule.provide()).put(TimerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TimerViewModel_HiltModules.KeyModule.provide()).put(WeatherDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WeatherDetailViewModel_HiltModules.KeyModule.provide()).put(WeatherListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WeatherListViewModel_HiltModules.KeyModule.provide()).put(WithoutGatewaySceneDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WithoutGatewaySceneDetailViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // The view model builder gets only the singleton and activity-retained parents, never this
      // activity component. View models can outlive a single activity instance, for example across
      // a configuration change, so they must not reach objects tied to one activity.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment components receive this activity component as well as both outer parents.
      // Fragment bindings can then resolve anything scoped to the activity, the retained activity
      // or the application.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // View components get the same three parents as fragments, so views attached to this
      // activity can resolve bindings from all of those levels.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * The body is empty, so no members of the activity are set and calling this changes nothing.
     * The method still has to exist because the ActivityC type declares it. If an injected field
     * is added to the activity, this body must set it, or the field stays at its default value.
     */
    @Override
    public void injectActionDatapointListActivity(ActionDatapointListActivity activity) {
    }

    /**
     * Empty like the other inject methods in this class. Injection is a no-op for this activity.
     */
    @Override
    public void injectChooseCityActivity(ChooseCityActivity activity) {
    }

    @Override
    public void injectChooseLinkageActivity(ChooseLinkageActivity activity) {
    }

    @Override
    public void injectConditionDatapointListActivity(ConditionDatapointListActivity activity) {
    }

    @Override
    public void injectConstructGuideActivity(ConstructGuideActivity activity) {
    }

    @Override
    public void injectDelayActivity(DelayActivity activity) {
    }

    /**
     * No members of this activity are injected. Because the body is empty, repeated calls are
     * harmless.
     */
    @Override
    public void injectDeviceCalTypeActivity(DeviceCalTypeActivity activity) {
    }

    @Override
    public void injectDeviceChooseActivity(DeviceChooseActivity activity) {
    }

    @Override
    public void injectDeviceConditionDetailActivity(DeviceConditionDetailActivity activity) {
    }

    @Override
    public void injectDeviceScenesActivity(DeviceScenesActivity activity) {
    }

    /**
     * The body is empty, so this activity gets nothing from this component directly. Any
     * dependencies it needs must come through its view model or be obtained some other way.
     */
    @Override
    public void injectEditActionDatapointListActivity(EditActionDatapointListActivity activity) {
    }

    @Override
    public void injectEffectivePeriodActivity(EffectivePeriodActivity activity) {
    }

    @Override
    public void injectExceptionDetailActivity(ExceptionDetailActivity activity) {
    }

    @Override
    public void injectGeofencingModeActivity(GeofencingModeActivity activity) {
    }

    /**
     * No members are injected, and this method is kept separate from the V2 variant below. Each
     * activity class has its own inject method, so changing one does not affect the other.
     */
    @Override
    public void injectIconStyleActivity(IconStyleActivity activity) {
    }

    /**
     * Empty body with its own entry, separate from the IconStyleActivity method above. Neither
     * activity class is injected through the other's method.
     */
    @Override
    public void injectIconStyleV2Activity(IconStyleV2Activity activity) {
    }
  }
}
