/*
 * Makes the app object the holder of its singleton component and injects SmartPlugApp's members at
 * startup. componentManager keeps the builder lambda, generatedComponent returns what it builds,
 * and onCreate injects first.
 */
package com.jalrovan;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of {@link SmartPlugApp} in the shape Hilt generates for it. Hilt's own
 * ApplicationComponentManager builds the app's graph once, through the builder of
 * DaggerSmartPlugApp_HiltComponents_SingletonC, when the app starts.
 */
public abstract class Hilt_SmartPlugApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before injecting, so any later call to hiltInternalInject does nothing.
   */
  private boolean injected = false;

  /**
   * The lambda is stored, not run yet; it captures this app for the context module, so the
   * component binds the application context to it.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerSmartPlugApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_SmartPlugApp.this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before Application.onCreate. A subclass that skips super.onCreate, which
    // @CallSuper flags, leaves its fields uninjected.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((SmartPlugApp_HiltComponents.SingletonC) generatedComponent())
          .injectSmartPlugApp(UnsafeCasts.<SmartPlugApp>unsafeCast(this));
    }
  }
}
