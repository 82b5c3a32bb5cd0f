/*
 * Hosts the mobile scan configuration step. actionStart puts a device type into the intent and
 * initBundle reads it back. initData then shows the QR-code scanning fragment for that type and
 * reports the type through ActivatorContext. The system bar takes the activator theme colour, and
 * fragments are swapped into rl_main with the same slide transaction as the base class.
 */
package com.calverex.smart.activator.device.guide.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calverex.smart.activator.device.guide.R;
import com.calverex.smart.activator.device.guide.ui.fragment.scan.MoblieScanDeviceQRCodeFragment;
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext;
import com.calverex.smart.activator.ui.kit.theme.ActivatorColorKt;
import com.calverex.stencil.base.fragment.BaseFragment;
import com.calverex.stencil.utils.BaseActivityUtils;

public class DeviceMobileScanConfigActivity extends BaseDeviceConfigActivity {

    /**
     * Extra key for the device type. actionStart writes it and initBundle reads it, so the two
     * sides must use the same key.
     */
    public static final String MOBILE_DEV_TYPE = "config_mode";
    /**
     * -1 means no type was supplied. The value stays -1 when the bundle is null or lacks the key,
     * and then initData shows no fragment and tracks nothing.
     */
    protected int mobileDevType = -1;

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            mobileDevType = bundle.getInt(MOBILE_DEV_TYPE, -1);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // For example, actionStart(ctx, 2, ...) gives mobileDevType 2, so the fragment is built
        // for type 2 and 2 is tracked. Without the extra, rl_main stays empty.
        if (mobileDevType != -1) {
            showFragment(MoblieScanDeviceQRCodeFragment.Companion.newInstance(mobileDevType));
            ActivatorContext.INSTANCE.trackData(mobileDevType);
        }
    }

    @Override
    public int systemBarColor() {
        return ActivatorColorKt.getActivatorColor(this);
    }

    /**
     * Uses the same transaction as the base: the same four slide animations, the rl_main
     * container, the fragment's toString as tag, and a commit that tolerates saved state.
     */
    @Override
    public void showFragment(BaseFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.setCustomAnimations(
                com.calverex.smart.uicommonanimation.R.anim.slide_in_right,
                com.calverex.smart.uicommonanimation.R.anim.slide_out_left,
                com.calverex.smart.uicommonanimation.R.anim.slide_in_left,
                com.calverex.smart.uicommonanimation.R.anim.slide_out_right);
        beginTransaction.replace(R.id.rl_main, fragment, fragment.toString())
                .commitAllowingStateLoss();
    }

    public static void actionStart(
            Context context,
            int mobileDevType,
            int requestCode,
            boolean isFinish) {
        // A null context ends the call with nothing started. Any other context is cast to
        // Activity, so callers must pass an Activity. requestCode and isFinish go to
        // BaseActivityUtils unchanged.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DeviceMobileScanConfigActivity.class);
        intent.putExtra(MOBILE_DEV_TYPE, mobileDevType);
        BaseActivityUtils.startActivity((Activity) context, intent, requestCode, isFinish);
    }

}
