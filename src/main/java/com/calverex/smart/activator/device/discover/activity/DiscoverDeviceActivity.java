/*
 * Sets up the sheet's layout and locks portrait unless a subclass returns false from
 * isDefaultScreenOrientation. It asks the subclass to add its fragment only on a fresh start;
 * after recreation the fragment manager restores the fragment, so it is not added twice.
 */
package com.calverex.smart.activator.device.discover.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.calverex.smart.activator.device.discover.R;

/**
 * The found-devices sheet: a window at the bottom of the screen that hosts the fragment its
 * subclass adds in initFragment.
 */
public abstract class DiscoverDeviceActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isDefaultScreenOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activator_activity_discover_device);
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    public abstract void initFragment();

    public void addFragment(Fragment fragment) {
        // commitNow attaches the fragment into fl_discover_content before returning. This needs
        // the layout, which onCreate sets before it calls initFragment.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_discover_content, fragment).commitNow();
    }

    protected boolean isDefaultScreenOrientation() {
        return true;
    }

    protected abstract String getPageName();
}
