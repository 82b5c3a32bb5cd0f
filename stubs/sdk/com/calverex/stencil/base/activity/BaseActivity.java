// Stand-in for the vendor SDK's base activity: colours the system bars on create.
package com.calverex.stencil.base.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBarColor();
    }

    protected abstract String getPageName();

    public void initSystemBarColor() {
    }

    protected void initToolbar() {
    }

    /** Shows the up arrow in the action bar, when the theme has one. */
    protected void setDisplayHomeAsUpEnabled() {
        if (getActionBar() != null) getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public boolean needLogin() {
        return false;
    }

    protected boolean isDefaultScreenOrientation() {
        return true;
    }
}
