// Stand-in for the vendor SDK's base activity: colours the system bars on create and runs the screen's toolbar.
package com.calverex.stencil.base.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {
    private Toolbar toolbar;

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

    /** Takes the layout's toolbar (id toolbar_top_view) as the screen's toolbar. */
    public void initToolbar() {
        toolbar = findViewById(com.calverex.smart.uispecs.R.id.toolbar_top_view);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (toolbar != null) toolbar.setTitle(title);
    }

    /** The back icon; without a listener it closes the screen. */
    public void setDisplayHomeAsUpEnabled(int iconResId, View.OnClickListener listener) {
        toolbar.setNavigationIcon(iconResId);
        toolbar.setNavigationOnClickListener(listener != null ? listener : v -> finishActivity());
    }

    /** Shows the up arrow in the action bar, when the theme has one. */
    protected void setDisplayHomeAsUpEnabled() {
        if (getActionBar() != null) getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /** A "Save" action at the toolbar's right. */
    public void setDisplayRightRedSave(View.OnClickListener listener) {
        MenuItem save = toolbar.getMenu().add("Save");
        save.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        save.setOnMenuItemClickListener(item -> {
            listener.onClick(toolbar);
            return true;
        });
    }

    public void finishActivity() {
        finish();
    }

    public boolean needLogin() {
        return false;
    }
}
