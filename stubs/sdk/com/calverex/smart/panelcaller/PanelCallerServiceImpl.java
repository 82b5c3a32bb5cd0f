// Stand-in for the vendor panel caller service: opens the loading page (the HD pages on a large screen) of a device of the home, else shows the tip.
package com.calverex.smart.panelcaller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.panel.react_native.ui.ThingRCTSmartPanelHDActivity;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;

public class PanelCallerServiceImpl extends AbsPanelCallerService {
    /** The stand-in's panel load cannot fail, so there is nothing to retry. */
    public static void callRetry() {
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId) {
        goPanelWithCheckAndTip(activity, devId, 0);
    }

    @Override
    public void goPanelWithCheckAndTip(Context context, String devId, int tipResId) {
        if (ThingHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
            if (tipResId != 0) Toast.makeText(context, tipResId, Toast.LENGTH_SHORT).show();
        } else if (context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            // A large screen gets the HD loading page and the HD panel over it.
            PanelCallerLoadingHDActivity.startActivity((Activity) context, null, devId);
            context.startActivity(new Intent(context, ThingRCTSmartPanelHDActivity.class).putExtra(ThingRCTSmartPanelHDActivity.DEV_ID, devId));
        } else {
            PanelCallerLoadingActivity.startActivity((Activity) context, null, devId);
        }
    }
}
