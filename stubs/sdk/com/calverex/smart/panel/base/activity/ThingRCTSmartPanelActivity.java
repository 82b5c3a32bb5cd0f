// Stand-in for the vendor React Native device panel: a plain page that shows the device's name (no JS engine runs here).
package com.calverex.smart.panel.base.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.panel.react_native.R;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.facebook.react.bridge.ReactContext;

public class ThingRCTSmartPanelActivity extends ComponentActivity {
    /** The extra that names the panel's device. */
    public static final String DEV_ID = "devId";
    protected ContainerFragment mContainerFragment = new ContainerFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!isUseCustomTheme()) setTheme(android.R.style.Theme_Material_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        if (isDefaultScreenOrientation()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initSystemBarColor();
        setContentView(R.layout.activity_thing_react);
        DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(getIntent().getStringExtra(DEV_ID));
        ((TextView) findViewById(android.R.id.text1)).setText(device == null ? "" : device.getName());
    }

    protected boolean isDefaultScreenOrientation() {
        return true;
    }

    protected boolean isUseCustomTheme() {
        return false;
    }

    public void initSystemBarColor() {
    }

    /** The launch extras handed to the panel's JS. */
    protected Bundle getExtra() {
        Bundle extra = new Bundle();
        extra.putString(DEV_ID, getIntent().getStringExtra(DEV_ID));
        return extra;
    }

    protected void closeDefaultAni() {
        overridePendingTransition(0, 0);
    }

    /** The panel's container; it holds no React context, as no JS engine runs. */
    public static class ContainerFragment {
        private OnFragmentBackListener backListener;

        public void setOnFragmentBackListener(OnFragmentBackListener listener) {
            backListener = listener;
        }

        public ReactContext getReactContext() {
            return null;
        }
    }

    public interface OnFragmentBackListener {
        void onBack(Object fragment);
    }
}
