/*
 * Lays out the app's dependency-injection component tree as abstract types, one for each Hilt
 * level. SingletonC exposes app-wide use cases, repositories and coroutine objects as accessor
 * methods, injects the app object itself, and through its builder entry points lets Hilt's
 * managers create ActivityRetainedC and ServiceC beneath it. ActivityRetainedC hands out ActivityC
 * builders. ActivityC hands out builders for FragmentC, ViewC and ViewModel components, and
 * FragmentC hands out ViewWithFragmentC builders. ActivityC and FragmentC also declare member
 * injection for the scene activities and fragments.
 */
package com.jalrovan;

import com.calverex.smart.device.offlinereminder.usecase.api.usecase.IDevOfflineReminderUsecase;
import com.calverex.smart.scene.action.delay.DelayActivity;
import com.calverex.smart.scene.action.linkage.ChooseLinkageActivity;
import com.calverex.smart.scene.action.linkage.LinkageTypeListActivity;
import com.calverex.smart.scene.action.push.MessagePushActivity;
import com.calverex.smart.scene.action.push.ShoppingServiceFragment;
import com.calverex.smart.scene.api.ISceneService;
import com.calverex.smart.scene.condition.geofencing.GeofencingModeActivity;
import com.calverex.smart.scene.condition.member.LockMemberActivity;
import com.calverex.smart.scene.condition.position.ChooseCityActivity;
import com.calverex.smart.scene.condition.timer.TimerActivity;
import com.calverex.smart.scene.condition.timer.TimerOptionActivity;
import com.calverex.smart.scene.condition.weather.WeatherListActivity;
import com.calverex.smart.scene.condition.weather.detail.SunTimerDialogFragment;
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailActivity;
import com.calverex.smart.scene.condition.weather.detail.WeatherEnumFragment;
import com.calverex.smart.scene.construct.detail.ActionDeviceDialogFragment;
import com.calverex.smart.scene.construct.detail.ActionDialogFragment;
import com.calverex.smart.scene.construct.detail.ConditionDeviceDialogFragment;
import com.calverex.smart.scene.construct.detail.ConditionDialogFragment;
import com.calverex.smart.scene.construct.detail.SceneDetailActionFragment;
import com.calverex.smart.scene.construct.detail.SceneDetailActivity;
import com.calverex.smart.scene.construct.detail.SceneDetailConditionFragment;
import com.calverex.smart.scene.construct.detail.StatusConditionDialogFragment;
import com.calverex.smart.scene.construct.effectscope.SceneEffectScopeSettingFragment;
import com.calverex.smart.scene.construct.extension.EffectivePeriodActivity;
import com.calverex.smart.scene.construct.extension.IconStyleActivity;
import com.calverex.smart.scene.construct.extension.IconStyleV2Activity;
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoFragment;
import com.calverex.smart.scene.construct.guide.ConstructActionFragment;
import com.calverex.smart.scene.construct.guide.ConstructConditionDeviceDialogFragment;
import com.calverex.smart.scene.construct.guide.ConstructConditionFragment;
import com.calverex.smart.scene.construct.guide.ConstructGuideActivity;
import com.calverex.smart.scene.core.domain.condition.LoadGeofenceExplainShownConfig;
import com.calverex.smart.scene.core.domain.condition.WriteGeofenceExplainShownConfig;
import com.calverex.smart.scene.core.domain.device.ValidateSceneUseCase;
import com.calverex.smart.scene.core.domain.device.ValidateSceneWithoutGatewayUseCase;
import com.calverex.smart.scene.core.domain.edit.AppendEditConditionListUseCase;
import com.calverex.smart.scene.core.domain.edit.AppendEditStatusConditionListUseCase;
import com.calverex.smart.scene.core.domain.edit.ClearEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditActionUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditPreConditionsUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditStatusConditionUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateSceneExtConditionUseCase;
import com.calverex.smart.scene.core.domain.home.LoadSceneAllFromLocalUseCase;
import com.calverex.smart.scene.core.domain.home.LoadSceneAllFromRemoteUseCase;
import com.calverex.smart.scene.core.domain.home.LoadSceneAllListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadSimpleSceneFromLocalUseCase;
import com.calverex.smart.scene.core.domain.home.RefreshNormalListUseCase;
import com.calverex.smart.scene.core.domain.home.SwitchDbAutomationUseCase;
import com.calverex.smart.scene.core.domain.homecard.RefreshFamilySchedulesUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadDeviceAIGCRecommendListUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadDeviceRecommendListUseCase;
import com.calverex.smart.scene.core.domain.recommend.RefreshUnifiedRecommendListUseCase;
import com.calverex.smart.scene.device.choose.DeviceChooseActivity;
import com.calverex.smart.scene.device.choose.DeviceChooseFragment;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListActivity;
import com.calverex.smart.scene.device.datapoint.ActionDeviceLoadingFragment;
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListActivity;
import com.calverex.smart.scene.device.datapoint.EditActionDatapointListActivity;
import com.calverex.smart.scene.device.datapoint.detail.DeviceCalTypeActivity;
import com.calverex.smart.scene.device.datapoint.detail.DeviceConditionDetailActivity;
import com.calverex.smart.scene.device.datapoint.detail.DeviceOtherTypeFragment;
import com.calverex.smart.scene.device.datapoint.detail.DeviceStructTypePropertyListFragment;
import com.calverex.smart.scene.device.datapoint.detail.DeviceTempTypeFragment;
import com.calverex.smart.scene.device.datapoint.detail.DeviceValueTypeFragment;
import com.calverex.smart.scene.home.dashboard.NoneUISceneFragment;
import com.calverex.smart.scene.home.dashboard.SceneDashboardFragment;
import com.calverex.smart.scene.home.device.DeviceScenesActivity;
import com.calverex.smart.scene.home.execute.ExecuteResultFragment;
import com.calverex.smart.scene.home.invalid.SceneInvalidDialogActivity;
import com.calverex.smart.scene.home.invalid.SceneInvalidFragment;
import com.calverex.smart.scene.home.manual.DelayExecutionSettingDialogFragment;
import com.calverex.smart.scene.home.offline.SceneOfflineDeviceListDialogFragment;
import com.calverex.smart.scene.home.optimize.OptimizeAutomationListFragment;
import com.calverex.smart.scene.home.optimize.OptimizeHomeAutomationListFragment;
import com.calverex.smart.scene.home.optimize.OptimizeHomeManualListFragment;
import com.calverex.smart.scene.home.optimize.OptimizeManualListFragment;
import com.calverex.smart.scene.home.sort.SceneSortActivity;
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment;
import com.calverex.smart.scene.home.tab.app.SceneAppTabFragment_GeneratedInjector;
import com.calverex.smart.scene.home.widget.GuideDialogFragment;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.pedestal.repo.api.EditScenePedestalRepository;
import com.calverex.smart.scene.pedestal.repo.api.ScenePedestalRepository;
import com.calverex.smart.scene.recommend.aigc.DeviceRecommendDialogFragment;
import com.calverex.smart.scene.recommend.detail.RecommendDetailActivity;
import com.calverex.smart.scene.recommend.list.RecommendListFragment;
import com.calverex.smart.scene.recommend.optimize.MoreRecommendV2ListActivity;
import com.calverex.smart.scene.recommend.optimize.OptimizeHomeRecommendV2ListFragment;
import com.calverex.smart.scene.record.detail.SceneLogDetailActivity;
import com.calverex.smart.scene.record.exception.ExceptionDetailActivity;
import com.calverex.smart.scene.record.list.SceneLogsActivity;
import com.calverex.smart.scene.repository.api.DeviceRepository;
import com.calverex.smart.scene.repository.api.EditSceneRepository;
import com.calverex.smart.scene.repository.api.SceneRepository;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * The component types of the app's Hilt graph, in the shape Hilt generates for
 * {@link SmartPlugApp}: DaggerSmartPlugApp_HiltComponents_SingletonC implements them. They carry
 * no Dagger or Hilt annotations, so no annotation processor can generate the graph a second time.
 */
public final class SmartPlugApp_HiltComponents {
  /**
   * Private and empty, so nothing outside this class can create an instance; the class only groups
   * the nested component types.
   */
  private SmartPlugApp_HiltComponents() {
  }

  /**
   * Root of the tree and the type that Hilt_SmartPlugApp casts generatedComponent() to. Besides
   * its accessors, it is how Hilt reaches the fragment getContext setting, the ActivityRetainedC
   * builder and the ServiceC builder.
   */
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
    /**
     * No qualifier sits on this method, so Dagger looks up the plain CoroutineDispatcher key
     * whatever the name says; the graph can bind only one unqualified dispatcher.
     */
    public abstract CoroutineDispatcher ioDispatcherPoint();
    /**
     * Gives code outside injection the IDevOfflineReminderUsecase binding; such code reaches it by
     * casting the app's generatedComponent() to SingletonC, as hiltInternalInject does.
     */
    public abstract IDevOfflineReminderUsecase offlineReminderEntryPoint();
    /**
     * Also unqualified, so it resolves the single plain CoroutineScope binding in the singleton
     * graph.
     */
    public abstract CoroutineScope getApplicationScope();
    /**
     * Writes the geofence explain-shown config that the next accessor loads.
     */
    public abstract WriteGeofenceExplainShownConfig getWriteGeoFenceConfigUseCase();
    public abstract LoadGeofenceExplainShownConfig getReadGeoFenceConfigUseCase();
    public abstract SceneRepository getSceneRepository();
    /**
     * Dagger keys on the full parameterized type, so only a binding for
     * EditScenePedestalRepository with exactly SceneCondition, SceneAction and NormalScene
     * satisfies it; other type arguments or a raw type would not.
     */
    public abstract EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene> getEditScenePedestalRepository();
    /**
     * Keyed the same way, on ScenePedestalRepository of NormalScene.
     */
    public abstract ScenePedestalRepository<NormalScene> getScenePedestalRepository();
    /**
     * This is its own key, distinct from the pedestal repository above, so it needs its own
     * binding.
     */
    public abstract EditSceneRepository getEditSceneRepository();
    /**
     * The accessors from here to getUpdateEditSceneUseCase each hand out one use case for the
     * edited scene: actions, conditions, status conditions, extension conditions, pre-conditions,
     * or the scene as a whole.
     */
    public abstract UpdateEditActionUseCase getUpdateEditActionUseCase();
    public abstract UpdateEditConditionUseCase getUpdateEditConditionUseCase();
    /**
     * The accessor name and the type differ (Conditions versus ConditionList); Dagger matches on
     * the return type only.
     */
    public abstract AppendEditConditionListUseCase getAppendEditConditionsUseCase();
    public abstract UpdateEditStatusConditionUseCase getUpdateEditStatusConditionUseCase();
    public abstract AppendEditStatusConditionListUseCase getAppendEditStatusConditionsUseCase();
    public abstract UpdateSceneExtConditionUseCase getUpdateSceneExtConditionUseCase();
    public abstract UpdateEditPreConditionsUseCase getUpdateEditPreConditionsUseCase();
    public abstract UpdateEditSceneUseCase getUpdateEditSceneUseCase();
    /**
     * The device repository sits among the use cases, but the order of methods here has no effect
     * on binding.
     */
    public abstract DeviceRepository getDeviceRepository();
    /**
     * Same return type as getLoadSceneDetailUC below, so both resolve the one
     * LoadSceneDetailUseCase binding; whether they return the same instance depends on that
     * binding's scope.
     */
    public abstract LoadSceneDetailUseCase getLoadSceneDetailUseCase();
    /**
     * This gateway-free check and the full ValidateSceneUseCase below are separate types with
     * separate bindings.
     */
    public abstract ValidateSceneWithoutGatewayUseCase getValidateSceneWithoutGatewayUseCase();
    public abstract ValidateSceneUseCase getValidateUC();
    /**
     * Because it returns an interface type, the graph needs a bound implementation of
     * ISceneService.
     */
    public abstract ISceneService getSceneService();
    public abstract RefreshUnifiedRecommendListUseCase getUnifiedRefreshRecommendAllUC();
    public abstract LoadSceneDetailUseCase getLoadSceneDetailUC();
    public abstract LoadSimpleSceneFromLocalUseCase getLoadSimpleSceneUC();
    public abstract SwitchDbAutomationUseCase getSwitchDbAutomationUC();
    /**
     * Same type as getRefreshNormalSceneUsecase, so both resolve one binding.
     */
    public abstract RefreshNormalListUseCase getRefreshNormalListUC();
    public abstract RefreshFamilySchedulesUseCase getRefreshFamilySchedulesUseCase();
    /**
     * The local, remote and combined scene-list loaders are three types, so each needs its own
     * binding.
     */
    public abstract LoadSceneAllFromLocalUseCase getLoadSceneAllFromLocalUseCase();
    public abstract LoadSceneAllFromRemoteUseCase getLoadSceneAllFromRemoteUseCase();
    public abstract LoadSceneAllListUseCase getLoadSceneAllListUseCase();
    public abstract ClearEditSceneUseCase getClearEditSceneUseCase();
    public abstract RefreshNormalListUseCase getRefreshNormalSceneUsecase();
    /**
     * Member injection for the app object. Hilt_SmartPlugApp.hiltInternalInject calls it from
     * onCreate, at most once per app instance because of its injected flag.
     */
    public abstract void injectSmartPlugApp(SmartPlugApp smartPlugApp);
    /**
     * These two are named after their types rather than with a get prefix; Dagger treats them like
     * any other accessor.
     */
    public abstract LoadDeviceRecommendListUseCase loadDeviceRecommendListUseCase();
    public abstract LoadDeviceAIGCRecommendListUseCase loadDeviceAIGCRecommendListUseCase();
  }

  /**
   * The level below SingletonC that Hilt keeps across configuration changes of one activity. It
   * hands out ActivityC builders and its retained lifecycle, through which Hilt signals when the
   * retained scope ends.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Empty; it inherits Hilt's retained builder contract, and SingletonC supplies it through
     * ActivityRetainedComponentBuilderEntryPoint.
     */
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One per activity instance and a child of ActivityRetainedC. Besides member injection, it gives
   * Hilt the default ViewModel factory setup and builders for fragment, view and ViewModel
   * components.
   */
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Hilt's activity builder takes the activity instance and builds it; nothing is added here.
     */
    public interface Builder extends ActivityComponentBuilder {
    }

    /**
     * Each method fills the injected members of one activity class from this component, so those
     * members may use activity-, retained- and singleton-level bindings. An activity class with no
     * method here is not member-injected through ActivityC.
     */
    public abstract void injectActionDatapointListActivity(ActionDatapointListActivity activity);
    public abstract void injectChooseCityActivity(ChooseCityActivity activity);
    public abstract void injectChooseLinkageActivity(ChooseLinkageActivity activity);
    public abstract void injectConditionDatapointListActivity(ConditionDatapointListActivity activity);
    public abstract void injectConstructGuideActivity(ConstructGuideActivity activity);
    /**
     * Only the members of the declared parameter type and its supertypes are injected, so passing
     * a subclass of DelayActivity leaves that subclass's own injected fields unset.
     */
    public abstract void injectDelayActivity(DelayActivity activity);
    public abstract void injectDeviceCalTypeActivity(DeviceCalTypeActivity activity);
    public abstract void injectDeviceChooseActivity(DeviceChooseActivity activity);
    public abstract void injectDeviceConditionDetailActivity(DeviceConditionDetailActivity activity);
    public abstract void injectDeviceScenesActivity(DeviceScenesActivity activity);
    public abstract void injectEditActionDatapointListActivity(EditActionDatapointListActivity activity);
    public abstract void injectEffectivePeriodActivity(EffectivePeriodActivity activity);
    public abstract void injectExceptionDetailActivity(ExceptionDetailActivity activity);
    public abstract void injectGeofencingModeActivity(GeofencingModeActivity activity);
    /**
     * IconStyleActivity and IconStyleV2Activity are separate parameter types, so each needs its
     * own method.
     */
    public abstract void injectIconStyleActivity(IconStyleActivity activity);
    public abstract void injectIconStyleV2Activity(IconStyleV2Activity activity);
    /**
     * From here on, parameters are named after their classes; the names have no effect.
     */
    public abstract void injectLinkageTypeListActivity(LinkageTypeListActivity linkageTypeListActivity);
    public abstract void injectLockMemberActivity(LockMemberActivity lockMemberActivity);
    public abstract void injectMessagePushActivity(MessagePushActivity messagePushActivity);
    public abstract void injectMoreRecommendV2ListActivity(MoreRecommendV2ListActivity moreRecommendV2ListActivity);
    public abstract void injectRecommendDetailActivity(RecommendDetailActivity recommendDetailActivity);
    public abstract void injectSceneDetailActivity(SceneDetailActivity sceneDetailActivity);
    public abstract void injectSceneInvalidDialogActivity(SceneInvalidDialogActivity sceneInvalidDialogActivity);
    public abstract void injectSceneLogDetailActivity(SceneLogDetailActivity sceneLogDetailActivity);
    public abstract void injectSceneLogsActivity(SceneLogsActivity sceneLogsActivity);
    public abstract void injectSceneSortActivity(SceneSortActivity sceneSortActivity);
    public abstract void injectTimerActivity(TimerActivity timerActivity);
    public abstract void injectTimerOptionActivity(TimerOptionActivity timerOptionActivity);
    public abstract void injectWeatherDetailActivity(WeatherDetailActivity weatherDetailActivity);
    public abstract void injectWeatherListActivity(WeatherListActivity weatherListActivity);
  }

  /**
   * One per fragment instance and a child of ActivityC. It gives Hilt the fragment's default
   * ViewModel factory setup and builders for views inflated with the fragment. It also inherits
   * the inject method of SceneAppTabFragment_GeneratedInjector for that one fragment.
   */
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      SceneAppTabFragment_GeneratedInjector,
      GeneratedComponent {
    /**
     * Hilt's fragment builder takes the fragment instance and builds it; nothing is added here.
     */
    public interface Builder extends FragmentComponentBuilder {
    }

    /**
     * As in ActivityC, each method injects one fragment class, and fragment fields can draw on
     * fragment-, activity-, retained- and singleton-level bindings.
     */
    public abstract void injectSceneDashboardFragment(SceneDashboardFragment sceneDashboardFragment);
    public abstract void injectOptimizeManualListFragment(OptimizeManualListFragment optimizeManualListFragment);
    public abstract void injectOptimizeHomeManualListFragment(OptimizeHomeManualListFragment optimizeHomeManualListFragment);
    public abstract void injectOptimizeHomeAutomationListFragment(OptimizeHomeAutomationListFragment optimizeHomeAutomationListFragment);
    public abstract void injectOptimizeHomeRecommendV2ListFragment(OptimizeHomeRecommendV2ListFragment optimizeHomeRecommendV2ListFragment);
    public abstract void injectOptimizeAutomationListFragment(OptimizeAutomationListFragment optimizeAutomationListFragment);
    public abstract void injectNoneUISceneFragment(NoneUISceneFragment noneUISceneFragment);
    /**
     * Dialog fragments are fragments, so they are injected through this component like the rest.
     */
    public abstract void injectSunTimerDialogFragment(SunTimerDialogFragment sunTimerDialogFragment);
    public abstract void injectWeatherEnumFragment(WeatherEnumFragment weatherEnumFragment);
    public abstract void injectSceneViewPagerFragment(SceneViewPagerFragment sceneViewPagerFragment);
    public abstract void injectSceneExtensionInfoFragment(SceneExtensionInfoFragment sceneExtensionInfoFragment);
    public abstract void injectSceneEffectScopeSettingFragment(SceneEffectScopeSettingFragment sceneEffectScopeSettingFragment);
    public abstract void injectConstructActionFragment(ConstructActionFragment constructActionFragment);
    public abstract void injectConstructConditionFragment(ConstructConditionFragment constructConditionFragment);
    /**
     * ConstructConditionDeviceDialogFragment and ConditionDeviceDialogFragment further down are
     * separate classes, so each needs its own method.
     */
    public abstract void injectConstructConditionDeviceDialogFragment(ConstructConditionDeviceDialogFragment constructConditionDeviceDialogFragment);
    public abstract void injectRecommendListFragment(RecommendListFragment recommendListFragment);
    public abstract void injectDeviceRecommendDialogFragment(DeviceRecommendDialogFragment deviceRecommendDialogFragment);
    public abstract void injectDeviceChooseFragment(DeviceChooseFragment deviceChooseFragment);
    public abstract void injectGuideDialogFragment(GuideDialogFragment guideDialogFragment);
    public abstract void injectSceneDetailActionFragment(SceneDetailActionFragment sceneDetailActionFragment);
    public abstract void injectSceneDetailConditionFragment(SceneDetailConditionFragment sceneDetailConditionFragment);
    public abstract void injectActionDialogFragment(ActionDialogFragment actionDialogFragment);
    public abstract void injectActionDeviceDialogFragment(ActionDeviceDialogFragment actionDeviceDialogFragment);
    public abstract void injectStatusConditionDialogFragment(StatusConditionDialogFragment statusConditionDialogFragment);
    public abstract void injectConditionDeviceDialogFragment(ConditionDeviceDialogFragment conditionDeviceDialogFragment);
    public abstract void injectConditionDialogFragment(ConditionDialogFragment conditionDialogFragment);
    public abstract void injectActionDeviceLoadingFragment(ActionDeviceLoadingFragment actionDeviceLoadingFragment);
    public abstract void injectShoppingServiceFragment(ShoppingServiceFragment shoppingServiceFragment);
    /**
     * Each device data-type fragment has its own method, because Dagger injects by the concrete
     * declared type.
     */
    public abstract void injectDeviceTempTypeFragment(DeviceTempTypeFragment deviceTempTypeFragment);
    public abstract void injectDeviceStructTypePropertyListFragment(DeviceStructTypePropertyListFragment deviceStructTypePropertyListFragment);
    public abstract void injectDeviceValueTypeFragment(DeviceValueTypeFragment deviceValueTypeFragment);
    public abstract void injectDeviceOtherTypeFragment(DeviceOtherTypeFragment deviceOtherTypeFragment);
    public abstract void injectExecuteResultFragment(ExecuteResultFragment executeResultFragment);
    public abstract void injectSceneInvalidFragment(SceneInvalidFragment sceneInvalidFragment);
    public abstract void injectDelayExecutionSettingDialogFragment(DelayExecutionSettingDialogFragment delayExecutionSettingDialogFragment);
    public abstract void injectSceneOfflineDeviceListDialogFragment(SceneOfflineDeviceListDialogFragment sceneOfflineDeviceListDialogFragment);
  }

  /**
   * Built for each Hilt ViewModel from the builder that ActivityC supplies; HiltViewModelFactory
   * reads the ViewModel providers through ViewModelFactoriesEntryPoint.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Empty; it only inherits Hilt's ViewModel component builder contract.
     */
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A child of ActivityC for views built with an activity context; it has no member-injection
   * methods of its own.
   */
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Hilt's view builder takes the view instance and builds it.
     */
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A child of FragmentC for views inflated under a fragment, so such views can see fragment-level
   * bindings; like ViewC, it declares no inject methods.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Empty; it takes the view through Hilt's builder contract.
     */
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Built for each service from SingletonC through ServiceComponentBuilderEntryPoint, so a service
   * sees singleton-level bindings but none from activities.
   */
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * Hilt's service builder takes the service instance and builds it.
     */
    public interface Builder extends ServiceComponentBuilder {
    }
  }
}
