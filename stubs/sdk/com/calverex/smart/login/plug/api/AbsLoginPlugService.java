// Stand-in for the vendor login bundle's service contract (temporary accounts; no login bundle registers one here).
package com.calverex.smart.login.plug.api;

import android.content.Context;
import com.calverex.smart.api.service.MicroService;

public abstract class AbsLoginPlugService extends MicroService {
    public abstract boolean isTemporaryUser();

    public abstract void gotoCompleteUserInfoViewController(Context context);
}
