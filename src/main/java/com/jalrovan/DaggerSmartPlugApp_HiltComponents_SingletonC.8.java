package com.jalrovan;

import android.app.Activity;
import com.calverex.smart.device.offlinereminder.data.provider.RepositoryProvider;
import com.calverex.smart.device.offlinereminder.usecase.api.di.provider.DispatcherProvider;
import com.calverex.smart.device.offlinereminder.usecase.provider.UsecaseProvider;
import com.calverex.smart.scene.business.interfaces.IRoomTagViewModelDelegate;
import com.calverex.smart.scene.business.roomtag.DefaultRoomTagViewModelDelegateModule;
import com.calverex.smart.scene.business.roomtag.DefaultRoomTagViewModelDelegateModule_ProvideRoomTagViewModelDelegateFactory;
import com.calverex.smart.scene.core.di.AppModule;
import com.calverex.smart.scene.core.di.AppModule_ProvidesIoDispatcherFactory;
import com.calverex.smart.scene.core.domain.execute.ExecuteManualUseCase;
import com.calverex.smart.scene.core.domain.execute.PreExecuteManualUseCase;
import com.calverex.smart.scene.core.domain.home.LoadFamilyAllRoomTags;
import com.calverex.smart.scene.core.domain.home.LoadSimpleSceneUseCase;
import com.calverex.smart.scene.core.domain.home.OperateDelayExecutionUseCase;
import com.calverex.smart.scene.core.domain.home.RefreshFamilyAllRoomTags;
import com.calverex.smart.scene.core.domain.home.SwitchAutomationUseCase;
import com.calverex.smart.scene.home.SceneOperateViewModelDelegate;
import com.calverex.smart.scene.home.SceneOperateViewModelDelegateModule;
import com.calverex.smart.scene.home.SceneOperateViewModelDelegateModule_ProvideSceneOperateViewModelDelegateFactory;
import com.calverex.smart.scene.home.tab.app.module.SceneAppModule;
import com.calverex.smart.scene.repository.di.RepositoryModule;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSmartPlugApp_HiltComponents_SingletonC {

  public static final class Builder {
    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private DispatcherProvider dispatcherProvider;

    private RepositoryModule repositoryModule;

    private RepositoryProvider repositoryProvider;

    private SceneAppModule sceneAppModule;

    private UsecaseProvider usecaseProvider;

    public Builder dispatcherProvider(DispatcherProvider dispatcherProvider) {
      // Setters reject null with a NullPointerException at the call, rather than letting build
      // silently replace it with a default.
      this.dispatcherProvider = Preconditions.checkNotNull(dispatcherProvider);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder repositoryProvider(RepositoryProvider repositoryProvider) {
      this.repositoryProvider = Preconditions.checkNotNull(repositoryProvider);
      return this;
    }

    public Builder sceneAppModule(SceneAppModule sceneAppModule) {
      this.sceneAppModule = Preconditions.checkNotNull(sceneAppModule);
      return this;
    }

    public Builder usecaseProvider(UsecaseProvider usecaseProvider) {
      this.usecaseProvider = Preconditions.checkNotNull(usecaseProvider);
      return this;
    }

    public SmartPlugApp_HiltComponents.SingletonC build() {
      // Every module left unset gets a fresh default instance, so calling build with no setters
      // yields working defaults for all but applicationContextModule.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // applicationContextModule has no default: unlike the other modules, build throws
      // IllegalStateException when it was never set, and nothing in this builder assigns it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (dispatcherProvider == null) {
        this.dispatcherProvider = new DispatcherProvider();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (repositoryProvider == null) {
        this.repositoryProvider = new RepositoryProvider();
      }
      if (sceneAppModule == null) {
        this.sceneAppModule = new SceneAppModule();
      }
      if (usecaseProvider == null) {
        this.usecaseProvider = new UsecaseProvider();
      }
      return new SingletonCImpl(appModule, applicationContextModule, dispatcherProvider, repositoryModule, repositoryProvider, sceneAppModule, usecaseProvider);
    }
  }

  // Holds objects that outlive a single activity instance. Use cases from here are unscoped and
  // rebuilt on demand.
  private static final class ActivityRetainedCImpl extends SmartPlugApp_HiltComponents.ActivityRetainedC {
    /**
     * The delegate modules are kept as fields because the delegate methods pass them to their
     * factory methods on every call.
     */
    private final SceneOperateViewModelDelegateModule sceneOperateViewModelDelegateModule;

    private final DefaultRoomTagViewModelDelegateModule defaultRoomTagViewModelDelegateModule;

    private final SingletonCImpl singletonCImpl;

    /**
     * This self-reference is handed to nested providers and builders so they reach this exact
     * retained component.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        DefaultRoomTagViewModelDelegateModule defaultRoomTagViewModelDelegateModuleParam,
        SceneOperateViewModelDelegateModule sceneOperateViewModelDelegateModuleParam,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      this.sceneOperateViewModelDelegateModule = sceneOperateViewModelDelegateModuleParam;
      this.defaultRoomTagViewModelDelegateModule = defaultRoomTagViewModelDelegateModuleParam;

      initialize(defaultRoomTagViewModelDelegateModuleParam, sceneOperateViewModelDelegateModuleParam, savedStateHandleHolderParam);

    }

    /**
     * Each use-case method builds a new instance per call. Only the repository and the application
     * scope come from singletonCImpl providers. Each call takes the IO dispatcher straight from
     * appModule.
     */
    ExecuteManualUseCase executeManualUseCase() {
      return new ExecuteManualUseCase(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadSimpleSceneUseCase loadSimpleSceneUseCase() {
      return new LoadSimpleSceneUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    SwitchAutomationUseCase switchAutomationUseCase() {
      return new SwitchAutomationUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    PreExecuteManualUseCase preExecuteManualUseCase() {
      return new PreExecuteManualUseCase(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    OperateDelayExecutionUseCase operateDelayExecutionUseCase() {
      return new OperateDelayExecutionUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    SceneOperateViewModelDelegate sceneOperateViewModelDelegate() {
      // Every call creates a new delegate with its own new use cases, so two callers never share
      // use-case objects through this method.
      return SceneOperateViewModelDelegateModule_ProvideSceneOperateViewModelDelegateFactory.provideSceneOperateViewModelDelegate(sceneOperateViewModelDelegateModule, singletonCImpl.getLoadSceneDetailUseCase(), executeManualUseCase(), loadSimpleSceneUseCase(), switchAutomationUseCase(), preExecuteManualUseCase(), operateDelayExecutionUseCase(), singletonCImpl.providesApplicationScopeProvider.get());
    }

    LoadFamilyAllRoomTags loadFamilyAllRoomTags() {
      return new LoadFamilyAllRoomTags(singletonCImpl.provideRoomRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    RefreshFamilyAllRoomTags refreshFamilyAllRoomTags() {
      return new RefreshFamilyAllRoomTags(singletonCImpl.provideRoomRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    IRoomTagViewModelDelegate iRoomTagViewModelDelegate() {
      // The delegate gets fresh room-tag use cases on each call. Both use cases read the same room
      // repository provider.
      return DefaultRoomTagViewModelDelegateModule_ProvideRoomTagViewModelDelegateFactory.provideRoomTagViewModelDelegate(defaultRoomTagViewModelDelegateModule, loadFamilyAllRoomTags(), refreshFamilyAllRoomTags(), singletonCImpl.providesApplicationScopeProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final DefaultRoomTagViewModelDelegateModule defaultRoomTagViewModelDelegateModuleParam,
        final SceneOperateViewModelDelegateModule sceneOperateViewModelDelegateModuleParam,
        final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck wraps the switching provider so the lifecycle is created once per retained
      // component. Every later getActivityRetainedLifecycle call returns that same instance.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new activity builder is made per call, but all of them share this retained component and
      // its singleton parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 is wired. Any other id throws AssertionError, so a new binding here needs a
        // matching case and a matching id in initialize.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ActivityRetainedCBuilder implements SmartPlugApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder fails here with NullPointerException, not later in build.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public SmartPlugApp_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each retained component gets its own new delegate modules. A holder must have been
      // supplied first, or build throws IllegalStateException.
      return new ActivityRetainedCImpl(singletonCImpl, new DefaultRoomTagViewModelDelegateModule(), new SceneOperateViewModelDelegateModule(), savedStateHandleHolder);
    }
  }

  private static final class ActivityCImpl extends SmartPlugApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * This self-reference mirrors the one in the retained component, so nested code can reach this
     * activity component.
     */
    private final ActivityCImpl activityCImpl = this;

     ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new view-model builder is created on every call, tied to the same singleton and retained
      // components as this activity.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

  }
}
