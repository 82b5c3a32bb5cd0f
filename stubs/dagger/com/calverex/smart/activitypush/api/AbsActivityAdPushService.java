// Stand-in for the vendor activity-push service: told which home tab is shown.
package com.calverex.smart.activitypush.api;

import android.app.Activity;

public abstract class AbsActivityAdPushService {
    public abstract void changeTab(AdTabEnum tab, Activity activity);
}
