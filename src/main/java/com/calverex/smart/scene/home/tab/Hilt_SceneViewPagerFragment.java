package com.calverex.smart.scene.home.tab;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import com.jalrovan.SmartPlugApp_HiltComponents;

/**
 * Base of {@link SceneViewPagerFragment} in the shape Hilt generates for it.
 * Injects the fragment from its Hilt activity's component of the app's graph when it is attached,
 * and makes its view models through the graph's view-model map.
 */
public abstract class Hilt_SceneViewPagerFragment extends Fragment implements GeneratedComponentManagerHolder {
    private final FragmentComponentManager componentManager = new FragmentComponentManager(this);
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((SmartPlugApp_HiltComponents.FragmentC) generatedComponent()).injectSceneViewPagerFragment(UnsafeCasts.<SceneViewPagerFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
