/*
 * Runs a fixed startup order in onCreate: extras, layout, toolbar, widgets, system bar colour,
 * then data. Each step is a hook that does nothing unless a screen overrides it. The bar colour
 * comes from systemBarColor, so a screen can change it without overriding initSystemBarColor.
 * Toolbar helpers look up R.id.toolbar on every call rather than keeping a reference.
 */
package com.calverex.smart.activator.device.guide.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.calverex.smart.activator.device.guide.R;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.utils.CommonUtil;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;

/**
 * Base of the pairing-guide screens: reads the intent's extras, shows the layout, then runs the
 * toolbar, widget, system bar and data steps that a screen overrides.
 */
public abstract class HBaseActivity<P extends BasePresenter> extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView, so an override can read the extras but must not touch
        // views. getExtras returns null when the intent carries no extras.
        initBundle(getIntent().getExtras());
        setContentView(getLayoutResId());
        initToolbar();
        initWidget();
        initSystemBarColor();
        initData();
    }

    public abstract int getLayoutResId();

    public void initBundle(Bundle bundle) {
    }

    protected void initToolbar() {
    }

    public void initWidget() {
    }

    public void initData() {
    }

    public boolean needImmerseSystemBar() {
        return false;
    }

    public int systemBarColor() {
        return getResources().getColor(com.calverex.smart.theme.R.color.thing_theme_color_m1_n1);
    }

    /**
     * To change the bar colour, a screen overrides systemBarColor; this only passes that value to
     * CommonUtil.
     */
    public void initSystemBarColor() {
        CommonUtil.initSystemBarColor(this, systemBarColor());
    }

    protected ThingCommonToolbar toolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // setTitle reaches this method. The null check makes it do nothing on layouts without
        // R.id.toolbar.
        if (toolbar() != null) toolbar().setTitle(title);
    }

    protected TextView setDisplayLeftTitle(View.OnClickListener listener) {
        TextView left = new TextView(this);
        // Converts 16 dp to pixels and rounds; at density 2.75 this gives 44 px on each side.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        left.setPadding(padding, 0, padding, 0);
        left.setOnClickListener(listener);
        // Index 0 puts the text before the toolbar's other children. The layout must contain
        // R.id.toolbar here, because this call uses toolbar() directly.
        toolbar().addView(left, 0);
        return left;
    }
}
