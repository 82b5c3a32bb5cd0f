// Stand-in for the vendor SDK's base activity: colours the system bars on create.
package com.calverex.stencil.base.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isDefaultScreenOrientation()) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initSystemBarColor();
    }

    /** A page that keeps the default orientation is held in portrait. */
    protected boolean isDefaultScreenOrientation() {
        return true;
    }

    protected boolean isUseCustomTheme() {
        return false;
    }

    protected abstract String getPageName();

    public void initSystemBarColor() {
    }
}
