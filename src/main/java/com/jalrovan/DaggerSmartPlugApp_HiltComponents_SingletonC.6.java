package com.jalrovan;

import android.view.View;
import androidx.lifecycle.SavedStateHandle;
import com.calverex.smart.device.offlinereminder.data.provider.RepositoryProvider;
import com.calverex.smart.device.offlinereminder.usecase.api.di.provider.DispatcherProvider;
import com.calverex.smart.device.offlinereminder.usecase.api.repository.IOfflineReminderRepository;
import com.calverex.smart.device.offlinereminder.usecase.api.usecase.IDevOfflineReminderUsecase;
import com.calverex.smart.device.offlinereminder.usecase.provider.UsecaseProvider;
import com.calverex.smart.family.usecase.interf.IRoomTagUseCase;
import com.calverex.smart.scene.api.ISceneService;
import com.calverex.smart.scene.core.di.AppModule;
import com.calverex.smart.scene.core.di.AppModule_ProvidesIoDispatcherFactory;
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
import com.calverex.smart.scene.core.domain.recommend.RefreshUnifiedRecommendListUseCase;
import com.calverex.smart.scene.home.tab.app.cache.SceneAppCacheStore;
import com.calverex.smart.scene.home.tab.app.module.SceneAppModule;
import com.calverex.smart.scene.home.tab.app.repository.SceneAppRepository;
import com.calverex.smart.scene.home.tab.app.source.ISceneAppDataSource;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.pedestal.repo.api.EditScenePedestalRepository;
import com.calverex.smart.scene.pedestal.repo.api.ScenePedestalRepository;
import com.calverex.smart.scene.repository.api.ActionRepository;
import com.calverex.smart.scene.repository.api.ConditionRepository;
import com.calverex.smart.scene.repository.api.DeviceRepository;
import com.calverex.smart.scene.repository.api.EditSceneRepository;
import com.calverex.smart.scene.repository.api.ExtRepository;
import com.calverex.smart.scene.repository.api.FamilySettingRepository;
import com.calverex.smart.scene.repository.api.LogRepository;
import com.calverex.smart.scene.repository.api.PreferenceStorage;
import com.calverex.smart.scene.repository.api.RecommendRepository;
import com.calverex.smart.scene.repository.api.RoomRepository;
import com.calverex.smart.scene.repository.api.SceneRepository;
import com.calverex.smart.scene.repository.db.SceneDataBase;
import com.calverex.smart.scene.repository.di.RepositoryModule;
import com.calverex.smart.scene.source.DeviceDataSource;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Dagger Hilt component for the application. Shared objects are built lazily and kept for the life
 * of this component, while use cases are built fresh on each call.
 */
public final class DaggerSmartPlugApp_HiltComponents_SingletonC {

  /**
   * Collects the two inputs a ViewModel component needs. Both are required, and build() fails if
   * either setter was never called.
   */
  private static final class ViewModelCBuilder implements SmartPlugApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle fails here with a NullPointerException, at the setter rather than later in
      // build().
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public SmartPlugApp_HiltComponents.ViewModelC build() {
      // Throws IllegalStateException naming the missing type when savedStateHandle() was skipped.
      // This check catches a missing call, while the setter catches a null value.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * View-scoped component. It holds the parent components so that bindings from the singleton,
   * retained and activity scopes stay reachable from a view.
   */
  private static final class ViewCImpl extends SmartPlugApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference so that providers can be handed this component the same way they are handed
     * its parents.
     */
    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Collects the View for a ViewC. build() requires view() to have been called with a non-null
   * value.
   */
  private static final class ViewCBuilder implements SmartPlugApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SmartPlugApp_HiltComponents.ViewC build() {
      // Fails with IllegalStateException if view() was never called, so a ViewCImpl never gets a
      // null view.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Application-wide component. Each Provider field below is wrapped in DoubleCheck, so its first
   * get() builds the object and every later get() returns that same instance, even across threads.
   */
  private static final class SingletonCImpl extends SmartPlugApp_HiltComponents.SingletonC {
    private final DispatcherProvider dispatcherProvider;

    private final UsecaseProvider usecaseProvider;

    private final RepositoryProvider repositoryProvider;

    private final AppModule appModule;

    private final RepositoryModule repositoryModule;

    private final ApplicationContextModule applicationContextModule;

    private final SceneAppModule sceneAppModule;

    private final SingletonCImpl singletonCImpl = this;

    Provider<IDevOfflineReminderUsecase> providerOfflineReminderUsecaseProvider;

    Provider<IOfflineReminderRepository> providerOfflineReminderRepositoryProvider;

    Provider<CoroutineDispatcher> providerIoDispatcherProvider;

    Provider<PreferenceStorage> providerPreferenceStorageProvider;

    Provider<ISceneService> provideSceneServiceProvider;

    Provider<SceneDataBase> provideSceneDbProvider;

    Provider<ScenePedestalRepository<NormalScene>> provideScenePedestalRepositoryProvider;

    Provider<SceneRepository> provideSceneRepositoryProvider;

    Provider<EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene>> provideEditScenePedestalRepositoryProvider;

    Provider<EditSceneRepository> provideEditSceneRepositoryProvider;

    Provider<ActionRepository> provideActionRepositoryProvider;

    Provider<ConditionRepository> provideConditionRepositoryProvider;

    Provider<ExtRepository> provideExtRepositoryProvider;

    Provider<RecommendRepository> provideRecommendRepositoryProvider;

    Provider<RoomRepository> provideRoomRepositoryProvider;

    Provider<FamilySettingRepository> provideFamilyRepositoryProvider;

    Provider<DeviceRepository> provideDeviceRepositoryProvider;

    Provider<DeviceDataSource> provideDeviceDataSourceProvider;

    Provider<IRoomTagUseCase> provideRoomTagUsecaseProvider;

    Provider<LogRepository> provideLogRepositoryProvider;

    Provider<CoroutineScope> providesApplicationScopeProvider;

    Provider<ISceneAppDataSource> provideSceneAppDataSourceProvider;

    Provider<SceneAppRepository> provideSceneAppRepositoryProvider;

    Provider<SceneAppCacheStore> sceneAppCacheStoreProvider;

    SingletonCImpl(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        DispatcherProvider dispatcherProviderParam, RepositoryModule repositoryModuleParam,
        RepositoryProvider repositoryProviderParam, SceneAppModule sceneAppModuleParam,
        UsecaseProvider usecaseProviderParam) {
      // Module fields are set before initialize() because the getters below read appModule
      // directly. Providers may also reach these fields through singletonCImpl once get() is first
      // called.
      this.dispatcherProvider = dispatcherProviderParam;
      this.usecaseProvider = usecaseProviderParam;
      this.repositoryProvider = repositoryProviderParam;
      this.appModule = appModuleParam;
      this.repositoryModule = repositoryModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.sceneAppModule = sceneAppModuleParam;
      // Only wires providers. No object is created until the first get().
      initialize(appModuleParam, applicationContextModuleParam, dispatcherProviderParam, repositoryModuleParam, repositoryProviderParam, sceneAppModuleParam, usecaseProviderParam);
    }

    /**
     * Each field pairs a type with a numeric id passed to SwitchingProvider. Changing an id
     * without changing its field's type breaks the unchecked cast that this annotation silences.
     * Every field must be assigned here before any getter runs, because a provider may read other
     * fields of this component when it builds.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final DispatcherProvider dispatcherProviderParam, final RepositoryModule repositoryModuleParam,
        final RepositoryProvider repositoryProviderParam, final SceneAppModule sceneAppModuleParam,
        final UsecaseProvider usecaseProviderParam) {
      // Ids are not assigned in field order. For example, id 2 is wired before id 1, and id 5 is
      // wired after 6, 7 and 8. Keep each id with its own line when reordering.
      this.providerIoDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonCImpl, 0));
      this.providerOfflineReminderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IOfflineReminderRepository>(singletonCImpl, 2));
      this.providerOfflineReminderUsecaseProvider = DoubleCheck.provider(new SwitchingProvider<IDevOfflineReminderUsecase>(singletonCImpl, 1));
      // Memoized, so every caller of getApplicationScope() shares one CoroutineScope.
      this.providesApplicationScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 3));
      this.providerPreferenceStorageProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceStorage>(singletonCImpl, 4));
      this.provideSceneServiceProvider = DoubleCheck.provider(new SwitchingProvider<ISceneService>(singletonCImpl, 6));
      this.provideSceneDbProvider = DoubleCheck.provider(new SwitchingProvider<SceneDataBase>(singletonCImpl, 7));
      this.provideScenePedestalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ScenePedestalRepository<NormalScene>>(singletonCImpl, 8));
      this.provideSceneRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SceneRepository>(singletonCImpl, 5));
      this.provideEditScenePedestalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene>>(singletonCImpl, 9));
      this.provideEditSceneRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EditSceneRepository>(singletonCImpl, 10));
      this.provideDeviceDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<DeviceDataSource>(singletonCImpl, 12));
      this.provideDeviceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DeviceRepository>(singletonCImpl, 11));
      this.provideExtRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ExtRepository>(singletonCImpl, 13));
      this.provideRecommendRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RecommendRepository>(singletonCImpl, 14));
      this.provideRoomTagUsecaseProvider = DoubleCheck.provider(new SwitchingProvider<IRoomTagUseCase>(singletonCImpl, 16));
      this.provideRoomRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RoomRepository>(singletonCImpl, 15));
      this.provideConditionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConditionRepository>(singletonCImpl, 17));
      this.provideFamilyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FamilySettingRepository>(singletonCImpl, 18));
      this.provideActionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ActionRepository>(singletonCImpl, 19));
      this.provideLogRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LogRepository>(singletonCImpl, 20));
      this.provideSceneAppDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ISceneAppDataSource>(singletonCImpl, 22));
      this.provideSceneAppRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SceneAppRepository>(singletonCImpl, 21));
      this.sceneAppCacheStoreProvider = DoubleCheck.provider(new SwitchingProvider<SceneAppCacheStore>(singletonCImpl, 23));
    }

    @Override
    public CoroutineDispatcher ioDispatcherPoint() {
      // Returns the cached dispatcher. The use-case getters below do not use this provider. They
      // call the module method directly on every call.
      return providerIoDispatcherProvider.get();
    }

    @Override
    public IDevOfflineReminderUsecase offlineReminderEntryPoint() {
      return providerOfflineReminderUsecaseProvider.get();
    }

    @Override
    public CoroutineScope getApplicationScope() {
      return providesApplicationScopeProvider.get();
    }

    @Override
    public WriteGeofenceExplainShownConfig getWriteGeoFenceConfigUseCase() {
      // A new use case on every call. The preference storage is shared, but the dispatcher comes
      // straight from appModule rather than from providerIoDispatcherProvider.
      return new WriteGeofenceExplainShownConfig(providerPreferenceStorageProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public LoadGeofenceExplainShownConfig getReadGeoFenceConfigUseCase() {
      // Needs only the shared preference storage, with no dispatcher, unlike the write counterpart
      // above.
      return new LoadGeofenceExplainShownConfig(providerPreferenceStorageProvider.get());
    }

    @Override
    public SceneRepository getSceneRepository() {
      return provideSceneRepositoryProvider.get();
    }

    @Override
    public EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene> getEditScenePedestalRepository(
        ) {
      return provideEditScenePedestalRepositoryProvider.get();
    }

    @Override
    public ScenePedestalRepository<NormalScene> getScenePedestalRepository() {
      return provideScenePedestalRepositoryProvider.get();
    }

    @Override
    public EditSceneRepository getEditSceneRepository() {
      return provideEditSceneRepositoryProvider.get();
    }

    @Override
    public UpdateEditActionUseCase getUpdateEditActionUseCase() {
      // The edit-scene use cases below all share one EditSceneRepository instance, so state
      // written by one is seen by the others. Each call still returns a new use-case object.
      return new UpdateEditActionUseCase(provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public UpdateEditConditionUseCase getUpdateEditConditionUseCase() {
      return new UpdateEditConditionUseCase(provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public AppendEditConditionListUseCase getAppendEditConditionsUseCase() {
      return new AppendEditConditionListUseCase(provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public UpdateEditStatusConditionUseCase getUpdateEditStatusConditionUseCase() {
      return new UpdateEditStatusConditionUseCase(provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public AppendEditStatusConditionListUseCase getAppendEditStatusConditionsUseCase() {
      return new AppendEditStatusConditionListUseCase(provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public UpdateSceneExtConditionUseCase getUpdateSceneExtConditionUseCase() {
      return new UpdateSceneExtConditionUseCase(provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public UpdateEditPreConditionsUseCase getUpdateEditPreConditionsUseCase() {
      return new UpdateEditPreConditionsUseCase(provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public UpdateEditSceneUseCase getUpdateEditSceneUseCase() {
      return new UpdateEditSceneUseCase(provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public DeviceRepository getDeviceRepository() {
      return provideDeviceRepositoryProvider.get();
    }

    @Override
    public LoadSceneDetailUseCase getLoadSceneDetailUseCase() {
      // Backs both getLoadSceneDetailUseCase() and getLoadSceneDetailUC(). Each call yields a
      // separate instance over the shared SceneRepository.
      return new LoadSceneDetailUseCase(provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public ValidateSceneWithoutGatewayUseCase getValidateSceneWithoutGatewayUseCase() {
      // Takes only the device repository, whereas ValidateSceneUseCase also takes the ext
      // repository.
      return new ValidateSceneWithoutGatewayUseCase(provideDeviceRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public ValidateSceneUseCase getValidateUC() {
      // Needs both the device and ext repositories. Each comes from its own memoized provider, so
      // both are built on first use if not built before.
      return new ValidateSceneUseCase(provideDeviceRepositoryProvider.get(), provideExtRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public ISceneService getSceneService() {
      return provideSceneServiceProvider.get();
    }

    @Override
    public RefreshUnifiedRecommendListUseCase getUnifiedRefreshRecommendAllUC() {
      return new RefreshUnifiedRecommendListUseCase(provideRecommendRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public LoadSceneDetailUseCase getLoadSceneDetailUC() {
      // Alias for getLoadSceneDetailUseCase(). It returns a new instance, not one shared with that
      // method.
      return getLoadSceneDetailUseCase();
    }

    @Override
    public LoadSimpleSceneFromLocalUseCase getLoadSimpleSceneUC() {
      return new LoadSimpleSceneFromLocalUseCase(provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public SwitchDbAutomationUseCase getSwitchDbAutomationUC() {
      return new SwitchDbAutomationUseCase(provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public RefreshNormalListUseCase getRefreshNormalListUC() {
      return new RefreshNormalListUseCase(provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public RefreshFamilySchedulesUseCase getRefreshFamilySchedulesUseCase() {
      return new RefreshFamilySchedulesUseCase(provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public LoadSceneAllFromLocalUseCase getLoadSceneAllFromLocalUseCase() {
      return new LoadSceneAllFromLocalUseCase(provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public LoadSceneAllFromRemoteUseCase getLoadSceneAllFromRemoteUseCase() {
      return new LoadSceneAllFromRemoteUseCase(provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public LoadSceneAllListUseCase getLoadSceneAllListUseCase() {
      // The only list loader that also takes ExtRepository. The other home loaders take just
      // SceneRepository and the dispatcher.
      return new LoadSceneAllListUseCase(provideSceneRepositoryProvider.get(), provideExtRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public ClearEditSceneUseCase getClearEditSceneUseCase() {
      return new ClearEditSceneUseCase(provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public RefreshNormalListUseCase getRefreshNormalSceneUsecase() {
      // Alias for getRefreshNormalListUC(). Each call builds a separate RefreshNormalListUseCase
      // over the same SceneRepository.
      return getRefreshNormalListUC();
    }
  }
}
