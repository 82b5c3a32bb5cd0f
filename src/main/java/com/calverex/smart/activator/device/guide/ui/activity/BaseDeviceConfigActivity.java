/*
 * Provides the shared frame for device-configuration screens. It sets a fixed layout and an
 * immersive system bar, and its toolbar close icon runs the overridable onBackButtonClick hook and
 * then finishes the activity. Subclasses place content in the rl_main container through
 * showFragment. Each call replaces whatever fragment is already there, so this path shows one
 * fragment at a time.
 */
package com.calverex.smart.activator.device.guide.ui.activity;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calverex.smart.activator.device.guide.R;
import com.calverex.smart.activator.device.guide.base.HBaseActivity;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.uispecs.component.toolbar.ToolbarIcon;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType;
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean;
import com.calverex.stencil.base.fragment.BaseFragment;

public abstract class BaseDeviceConfigActivity extends HBaseActivity<BasePresenter> {

    @Override
    public int getLayoutResId() {
        return R.layout.activator_activity_device_base_view;
    }

    @Override
    public boolean needImmerseSystemBar() {
        return true;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        ThingCommonToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.hideTitleBarLine();
        toolbar.addLeftAction(
                new ToolbarBean(ToolbarActionType.Icon, ToolbarIcon.CLOSE.getResId(), v -> {
                    onBackButtonClick();
                    finish();
                }));
        // Index 0 is the close action added just above. The label gives accessibility services a
        // spoken name for this icon-only button.
        View backBtn = toolbar.getLeftAction(0);
        if (backBtn != null) {
            backBtn.setContentDescription(getResources().getString(R.string.vo_close));
        }
    }

    public void onBackButtonClick() {
        // DO NOTHING
    }

    public void showFragment(BaseFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // The four animations fill the enter, exit, popEnter and popExit slots, in that order.
        beginTransaction.setCustomAnimations(
                com.calverex.smart.uicommonanimation.R.anim.slide_in_right,
                com.calverex.smart.uicommonanimation.R.anim.slide_out_left,
                com.calverex.smart.uicommonanimation.R.anim.slide_in_left,
                com.calverex.smart.uicommonanimation.R.anim.slide_out_right);
        // commitAllowingStateLoss lets the replace go through even after the activity state is
        // saved. The fragment's toString value becomes its tag.
        beginTransaction.replace(R.id.rl_main, fragment, fragment.toString())
        .commitAllowingStateLoss();
    }
}
