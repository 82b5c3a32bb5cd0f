/*
 * Shows the help page for pairing a camera by QR code. It tints the system and status bars with
 * the activator theme colour. It also turns the default toolbar back control into a plain "cancel"
 * text action that does the same as the system back key.
 */
package com.calverex.smart.activator.device.guide.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.calverex.smart.activator.device.guide.R;
import com.calverex.smart.activator.device.guide.base.HBaseActivity;
import com.calverex.smart.activator.ui.kit.theme.ActivatorColorKt;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.base.utils.ThingBarUtils;
import com.calverex.smart.utils.CommonUtil;

/**
 * IPC 二维码配网帮助页面
 */
public class CameraConfigHelpActivity extends HBaseActivity<BasePresenter> {

    @Override
    public int getLayoutResId() {
        return R.layout.activator_activity_qc_config_help;
    }

    @Override
    public void initSystemBarColor() {
        // Both calls use the same activator colour. The final flag is the inverse of
        // isDarkActivatorColor, so it flips with the theme colour's darkness.
        CommonUtil.initSystemBarColor(this, ActivatorColorKt.getActivatorColor(this), true, !ActivatorColorKt.isDarkActivatorColor(this));
        ThingBarUtils.setStatusBarColor(
                this,
                ActivatorColorKt.getActivatorColor(this));
        ViewCompat.getFitsSystemWindows(findViewById(R.id.root_view));
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.ipc_qrpair_help);
        TextView btnView = setDisplayLeftTitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The left title view keeps its back listener but is restyled as plain text. The label
        // becomes cancel, the colour comes from the theme, and clearing the compound drawables
        // removes any icon.
        btnView.setText(getResources().getString(R.string.cancel));
        btnView.setTextColor(getResources().getColor(com.calverex.smart.theme.R.color.thing_theme_color_b2_n5));
        btnView.setCompoundDrawables(null, null, null,null);
    }

}
