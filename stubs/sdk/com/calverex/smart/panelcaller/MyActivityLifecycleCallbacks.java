// Stand-in for the vendor panel SDK's lifecycle callbacks base: every callback does nothing unless overridden.
package com.calverex.smart.panelcaller;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
