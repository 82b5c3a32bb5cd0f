package com.jalrovan;

import android.app.Service;

import androidx.fragment.app.Fragment;
import com.google.common.collect.ImmutableSet;
import com.calverex.smart.device.offlinereminder.data.OfflineBusiness;
import com.calverex.smart.device.offlinereminder.data.provider.RepositoryProvider;
import com.calverex.smart.device.offlinereminder.data.provider.RepositoryProvider_ProviderOfflineReminderRepositoryFactory;
import com.calverex.smart.device.offlinereminder.usecase.api.di.provider.DispatcherProvider;
import com.calverex.smart.device.offlinereminder.usecase.api.di.provider.DispatcherProvider_ProviderIoDispatcherFactory;
import com.calverex.smart.device.offlinereminder.usecase.provider.UsecaseProvider;
import com.calverex.smart.device.offlinereminder.usecase.provider.UsecaseProvider_ProviderOfflineReminderUsecaseFactory;
import com.calverex.smart.scene.action.push.ShoppingServiceFragment;
import com.calverex.smart.scene.condition.weather.detail.SunTimerDialogFragment;
import com.calverex.smart.scene.condition.weather.detail.WeatherEnumFragment;
import com.calverex.smart.scene.construct.detail.ActionDeviceDialogFragment;
import com.calverex.smart.scene.construct.detail.ActionDialogFragment;
import com.calverex.smart.scene.construct.detail.ConditionDeviceDialogFragment;
import com.calverex.smart.scene.construct.detail.ConditionDialogFragment;
import com.calverex.smart.scene.construct.detail.SceneDetailActionFragment;
import com.calverex.smart.scene.construct.detail.SceneDetailConditionFragment;
import com.calverex.smart.scene.construct.detail.StatusConditionDialogFragment;
import com.calverex.smart.scene.construct.effectscope.SceneEffectScopeSettingFragment;
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoFragment;
import com.calverex.smart.scene.construct.guide.ConstructActionFragment;
import com.calverex.smart.scene.construct.guide.ConstructConditionDeviceDialogFragment;
import com.calverex.smart.scene.construct.guide.ConstructConditionFragment;
import com.calverex.smart.scene.core.di.AppModule;
import com.calverex.smart.scene.core.di.AppModule_ProvidesApplicationScopeFactory;
import com.calverex.smart.scene.core.di.AppModule_ProvidesIoDispatcherFactory;
import com.calverex.smart.scene.core.domain.recommend.LoadDeviceAIGCRecommendListUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadDeviceRecommendListUseCase;
import com.calverex.smart.scene.device.choose.DeviceChooseFragment;
import com.calverex.smart.scene.device.datapoint.ActionDeviceLoadingFragment;
import com.calverex.smart.scene.device.datapoint.detail.DeviceOtherTypeFragment;
import com.calverex.smart.scene.device.datapoint.detail.DeviceStructTypePropertyListFragment;
import com.calverex.smart.scene.device.datapoint.detail.DeviceTempTypeFragment;
import com.calverex.smart.scene.device.datapoint.detail.DeviceValueTypeFragment;
import com.calverex.smart.scene.home.dashboard.NoneUISceneFragment;
import com.calverex.smart.scene.home.dashboard.SceneDashboardFragment;
import com.calverex.smart.scene.home.execute.ExecuteResultFragment;
import com.calverex.smart.scene.home.invalid.SceneInvalidFragment;
import com.calverex.smart.scene.home.manual.DelayExecutionSettingDialogFragment;
import com.calverex.smart.scene.home.offline.SceneOfflineDeviceListDialogFragment;
import com.calverex.smart.scene.home.optimize.OptimizeAutomationListFragment;
import com.calverex.smart.scene.home.optimize.OptimizeHomeAutomationListFragment;
import com.calverex.smart.scene.home.optimize.OptimizeHomeManualListFragment;
import com.calverex.smart.scene.home.optimize.OptimizeManualListFragment;
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment;
import com.calverex.smart.scene.home.tab.app.SceneAppTabFragment;
import com.calverex.smart.scene.home.tab.app.cache.SceneAppCacheStore;
import com.calverex.smart.scene.home.tab.app.module.SceneAppModule;
import com.calverex.smart.scene.home.tab.app.module.SceneAppModule_ProvideSceneAppDataSourceFactory;
import com.calverex.smart.scene.home.tab.app.module.SceneAppModule_ProvideSceneAppRepositoryFactory;
import com.calverex.smart.scene.home.widget.GuideDialogFragment;
import com.calverex.smart.scene.recommend.aigc.DeviceRecommendDialogFragment;
import com.calverex.smart.scene.recommend.list.RecommendListFragment;
import com.calverex.smart.scene.recommend.optimize.OptimizeHomeRecommendV2ListFragment;
import com.calverex.smart.scene.repository.api.RecommendRepository;
import com.calverex.smart.scene.repository.di.RepositoryModule;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideActionRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideConditionRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideDeviceDataSourceFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideDeviceRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideEditScenePedestalRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideEditSceneRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideExtRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideFamilyRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideLogRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideRecommendRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideRoomRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideRoomTagUsecaseFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideSceneDbFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideScenePedestalRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideSceneRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideSceneServiceFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProviderPreferenceStorageFactory;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Set;

/**
 * Generated Dagger/Hilt singleton component of the application, with its
 * service and fragment subcomponents and their builders.
 */
public final class DaggerSmartPlugApp_HiltComponents_SingletonC {

  /**
   * Modules can be supplied before the component is built. The setters reject null at once, so a
   * missing module cannot be stored as null by mistake.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private DispatcherProvider dispatcherProvider;

    private UsecaseProvider usecaseProvider;

    private RepositoryProvider repositoryProvider;

    private AppModule appModule;

    private RepositoryModule repositoryModule;

    private SceneAppModule sceneAppModule;

    /**
     * The constructor is private, so instances come only from the enclosing component's own
     * factory code.
     */
    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

  }

  private static final class SingletonCImpl extends SmartPlugApp_HiltComponents.SingletonC {
    /**
     * This self reference lets the nested builders and providers be handed the component in the
     * same way as the other components hand down their parents.
     */
    private final SingletonCImpl singletonCImpl = this;

    private final AppModule appModule;

    Provider<RecommendRepository> provideRecommendRepositoryProvider;

    @Override
    public void injectSmartPlugApp(SmartPlugApp arg0) {
    }

    @Override
    public LoadDeviceRecommendListUseCase loadDeviceRecommendListUseCase() {
      // Each call returns a new use case. Only the repository it wraps can be shared, through the
      // provider field. The IO dispatcher is asked of appModule again on every call.
      return new LoadDeviceRecommendListUseCase(provideRecommendRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public LoadDeviceAIGCRecommendListUseCase loadDeviceAIGCRecommendListUseCase() {
      // Same wiring as the non-AIGC use case: a new instance per call, the same repository
      // provider, and the same dispatcher source.
      return new LoadDeviceAIGCRecommendListUseCase(provideRecommendRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    /**
     * No module adds a value to this set, so it is empty and Hilt keeps its default for the
     * fragment getContext behaviour.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Every call returns a new builder. All components it builds share this one singleton
      // component as their parent.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * One provider class serves every binding of this component, and the id picks which binding
     * get() builds. This keeps the number of provider classes constant no matter how many bindings
     * there are. An instance does no work until get() is called, so bindings that are never
     * requested are never built.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * The cast is unchecked. The T a caller declares must be the type of the binding for its id,
       * or the mismatch shows up only later as a ClassCastException where the value is used.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Valid ids are 0 to 23. Any other id is accepted by the constructor and fails only when
        // get() runs, through the default branch.
        switch (id) {
          case 0: // com.calverex.smart.device.offlinereminder.usecase.api.di.provider.DispatcherProvider.providerIoDispatcher 
          return (T) DispatcherProvider_ProviderIoDispatcherFactory.providerIoDispatcher(singletonCImpl.dispatcherProvider);

          case 1: // com.calverex.smart.device.offlinereminder.usecase.provider.UsecaseProvider.providerOfflineReminderUsecase 
          // The repository comes through the provider field, not by calling case 2 directly. Any
          // caching that field applies is therefore shared with every other consumer.
          return (T) UsecaseProvider_ProviderOfflineReminderUsecaseFactory.providerOfflineReminderUsecase(singletonCImpl.usecaseProvider, singletonCImpl.providerOfflineReminderRepositoryProvider.get());

          case 2: // com.calverex.smart.device.offlinereminder.data.provider.RepositoryProvider.providerOfflineReminderRepository 
          // A new OfflineBusiness is created on every call of this case. The repository gets a
          // shared business object only if the provider wrapping this id caches its result.
          return (T) RepositoryProvider_ProviderOfflineReminderRepositoryFactory.providerOfflineReminderRepository(singletonCImpl.repositoryProvider, new OfflineBusiness());

          case 3: // com.calverex.smart.scene.core.di.AppModule.providesApplicationScope 
          return (T) AppModule_ProvidesApplicationScopeFactory.providesApplicationScope(singletonCImpl.appModule);

          case 4: // com.calverex.smart.scene.repository.di.RepositoryModule.providerPreferenceStorage 
          return (T) RepositoryModule_ProviderPreferenceStorageFactory.providerPreferenceStorage(singletonCImpl.repositoryModule);

          case 5:
          // Service, database and pedestal repository are all read through their provider fields.
          // This repository then sees the same instances as cases 8, 11, 13 and the rest whenever
          // those fields cache.
          return (T) RepositoryModule_ProvideSceneRepositoryFactory.provideSceneRepository(singletonCImpl.repositoryModule, singletonCImpl.provideSceneServiceProvider.get(), singletonCImpl.provideSceneDbProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideScenePedestalRepositoryProvider.get());

          case 6:
          return (T) RepositoryModule_ProvideSceneServiceFactory.provideSceneService(singletonCImpl.repositoryModule);

          case 7:
          // The database is built from the application context, never from an activity context, so
          // it cannot keep a screen alive.
          return (T) RepositoryModule_ProvideSceneDbFactory.provideSceneDb(singletonCImpl.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8:
          return (T) RepositoryModule_ProvideScenePedestalRepositoryFactory.provideScenePedestalRepository(singletonCImpl.repositoryModule, singletonCImpl.provideSceneServiceProvider.get(), singletonCImpl.provideSceneDbProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9:
          return (T) RepositoryModule_ProvideEditScenePedestalRepositoryFactory.provideEditScenePedestalRepository(singletonCImpl.repositoryModule);

          case 10:
          return (T) RepositoryModule_ProvideEditSceneRepositoryFactory.provideEditSceneRepository(singletonCImpl.repositoryModule, singletonCImpl.provideEditScenePedestalRepositoryProvider.get());

          case 11:
          return (T) RepositoryModule_ProvideDeviceRepositoryFactory.provideDeviceRepository(singletonCImpl.repositoryModule, singletonCImpl.provideSceneServiceProvider.get(), singletonCImpl.provideDeviceDataSourceProvider.get());

          case 12:
          return (T) RepositoryModule_ProvideDeviceDataSourceFactory.provideDeviceDataSource(singletonCImpl.repositoryModule);

          case 13:
          return (T) RepositoryModule_ProvideExtRepositoryFactory.provideExtRepository(singletonCImpl.repositoryModule, singletonCImpl.provideSceneServiceProvider.get());

          case 14: // com.calverex.smart.scene.repository.api.RecommendRepository 
          return (T) RepositoryModule_ProvideRecommendRepositoryFactory.provideRecommendRepository(singletonCImpl.repositoryModule, singletonCImpl.provideSceneServiceProvider.get());

          case 15:
          return (T) RepositoryModule_ProvideRoomRepositoryFactory.provideRoomRepository(singletonCImpl.repositoryModule, singletonCImpl.provideRoomTagUsecaseProvider.get());

          case 16:
          return (T) RepositoryModule_ProvideRoomTagUsecaseFactory.provideRoomTagUsecase(singletonCImpl.repositoryModule);

          case 17:
          return (T) RepositoryModule_ProvideConditionRepositoryFactory.provideConditionRepository(singletonCImpl.repositoryModule, singletonCImpl.provideSceneServiceProvider.get(), singletonCImpl.provideSceneDbProvider.get());

          case 18:
          return (T) RepositoryModule_ProvideFamilyRepositoryFactory.provideFamilyRepository(singletonCImpl.repositoryModule, singletonCImpl.provideSceneDbProvider.get());

          case 19:
          return (T) RepositoryModule_ProvideActionRepositoryFactory.provideActionRepository(singletonCImpl.repositoryModule, singletonCImpl.provideSceneServiceProvider.get());

          case 20:
          return (T) RepositoryModule_ProvideLogRepositoryFactory.provideLogRepository(singletonCImpl.repositoryModule, singletonCImpl.provideSceneServiceProvider.get(), singletonCImpl.provideSceneDbProvider.get());

          case 21:
          return (T) SceneAppModule_ProvideSceneAppRepositoryFactory.provideSceneAppRepository(singletonCImpl.sceneAppModule, singletonCImpl.provideSceneAppDataSourceProvider.get());

          case 22:
          return (T) SceneAppModule_ProvideSceneAppDataSourceFactory.provideSceneAppDataSource(singletonCImpl.sceneAppModule);

          case 23: // com.calverex.smart.scene.home.tab.app.cache.SceneAppCacheStore 
          // Each get() creates a new, empty cache store. The store is shared only if the provider
          // holding id 23 keeps the first instance.
          return (T) new SceneAppCacheStore();

          // An unknown id is a wiring error, not a runtime condition, so it throws AssertionError
          // carrying the id instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for one fragment. It holds its whole parent chain (singleton, retained, activity) so
   * that child components can reach bindings from every level.
   */
  private static final class FragmentCImpl extends SmartPlugApp_HiltComponents.FragmentC {
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityCImpl activityCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Fragments reuse the activity's ViewModel factory setup instead of building their own. Their
     * Hilt ViewModels therefore come out the same as the activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // The full parent chain is passed on, so a view inside this fragment can resolve singleton,
      // activity and fragment bindings.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectSceneDashboardFragment(SceneDashboardFragment arg0) {
    }

    @Override
    public void injectOptimizeManualListFragment(OptimizeManualListFragment arg0) {
    }

    @Override
    public void injectOptimizeHomeManualListFragment(OptimizeHomeManualListFragment arg0) {
    }

    @Override
    public void injectOptimizeHomeAutomationListFragment(
        OptimizeHomeAutomationListFragment arg0) {
    }

    @Override
    public void injectOptimizeHomeRecommendV2ListFragment(
        OptimizeHomeRecommendV2ListFragment arg0) {
    }

    @Override
    public void injectOptimizeAutomationListFragment(OptimizeAutomationListFragment arg0) {
    }

    @Override
    public void injectNoneUISceneFragment(NoneUISceneFragment arg0) {
    }

    @Override
    public void injectSunTimerDialogFragment(SunTimerDialogFragment arg0) {
    }

    @Override
    public void injectWeatherEnumFragment(WeatherEnumFragment arg0) {
    }

    @Override
    public void injectSceneViewPagerFragment(SceneViewPagerFragment arg0) {
    }

    @Override
    public void injectSceneAppTabFragment(SceneAppTabFragment arg0) {
    }

    @Override
    public void injectSceneExtensionInfoFragment(SceneExtensionInfoFragment arg0) {
    }

    @Override
    public void injectSceneEffectScopeSettingFragment(SceneEffectScopeSettingFragment arg0) {
    }

    @Override
    public void injectConstructActionFragment(ConstructActionFragment arg0) {
    }

    @Override
    public void injectConstructConditionFragment(ConstructConditionFragment arg0) {
    }

    @Override
    public void injectConstructConditionDeviceDialogFragment(
        ConstructConditionDeviceDialogFragment arg0) {
    }

    @Override
    public void injectRecommendListFragment(RecommendListFragment arg0) {
    }

    @Override
    public void injectDeviceRecommendDialogFragment(DeviceRecommendDialogFragment arg0) {
    }

    @Override
    public void injectDeviceChooseFragment(DeviceChooseFragment arg0) {
    }

    @Override
    public void injectGuideDialogFragment(GuideDialogFragment arg0) {
    }

    @Override
    public void injectSceneDetailActionFragment(SceneDetailActionFragment arg0) {
    }

    @Override
    public void injectSceneDetailConditionFragment(SceneDetailConditionFragment arg0) {
    }

    @Override
    public void injectActionDialogFragment(ActionDialogFragment arg0) {
    }

    @Override
    public void injectActionDeviceDialogFragment(ActionDeviceDialogFragment arg0) {
    }

    @Override
    public void injectStatusConditionDialogFragment(StatusConditionDialogFragment arg0) {
    }

    @Override
    public void injectConditionDeviceDialogFragment(ConditionDeviceDialogFragment arg0) {
    }

    @Override
    public void injectConditionDialogFragment(ConditionDialogFragment arg0) {
    }

    @Override
    public void injectActionDeviceLoadingFragment(ActionDeviceLoadingFragment arg0) {
    }

    @Override
    public void injectShoppingServiceFragment(ShoppingServiceFragment arg0) {
    }

    @Override
    public void injectDeviceTempTypeFragment(DeviceTempTypeFragment arg0) {
    }

    @Override
    public void injectDeviceStructTypePropertyListFragment(
        DeviceStructTypePropertyListFragment arg0) {
    }

    @Override
    public void injectDeviceValueTypeFragment(DeviceValueTypeFragment arg0) {
    }

    @Override
    public void injectDeviceOtherTypeFragment(DeviceOtherTypeFragment arg0) {
    }

    @Override
    public void injectExecuteResultFragment(ExecuteResultFragment arg0) {
    }

    @Override
    public void injectSceneInvalidFragment(SceneInvalidFragment arg0) {
    }

    @Override
    public void injectDelayExecutionSettingDialogFragment(DelayExecutionSettingDialogFragment arg0) {
    }

    @Override
    public void injectSceneOfflineDeviceListDialogFragment(
        SceneOfflineDeviceListDialogFragment arg0) {
    }
  }

  /**
   * Builds a service component. The service must be set before build().
   */
  private static final class ServiceCBuilder implements SmartPlugApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Null is rejected here, when the value is set, rather than later when build() runs.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public SmartPlugApp_HiltComponents.ServiceC build() {
      // This throws IllegalStateException if service(...) was never called. The builder therefore
      // can never produce a component without a service.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * The service passed in is not stored. The component keeps only its parent singleton, so it
   * exposes nothing tied to one service instance.
   */
  private static final class ServiceCImpl extends SmartPlugApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  /**
   * Builds a fragment component under a fixed singleton, retained and activity parent. Only the
   * fragment varies from one build to the next.
   */
  private static final class FragmentCBuilder implements SmartPlugApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment fails here. A fragment that was never set fails later, in build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public SmartPlugApp_HiltComponents.FragmentC build() {
      // This throws IllegalStateException when fragment(...) was never called, so each fragment
      // component is built for a real fragment.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }
}
