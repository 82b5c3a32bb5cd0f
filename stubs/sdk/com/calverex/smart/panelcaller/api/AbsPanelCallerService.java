// Stand-in for the vendor SDK's device panel service contract.
package com.calverex.smart.panelcaller.api;

import android.app.Activity;
import android.content.Context;
import com.calverex.smart.api.service.MicroService;

public abstract class AbsPanelCallerService extends MicroService {
    public abstract void goPanelWithCheckAndTip(Activity activity, String devId);

    public abstract void goPanelWithCheckAndTip(Context context, String devId, int tipResId);
}
