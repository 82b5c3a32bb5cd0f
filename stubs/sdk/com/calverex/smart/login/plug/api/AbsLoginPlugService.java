// Stand-in for the vendor login bundle's service contract (temporary accounts); SessionLoginPlugService serves it.
package com.calverex.smart.login.plug.api;

import android.content.Context;
import com.calverex.smart.api.service.MicroService;

/** Java, as its Kotlin callers read the temporary flag both as a call and as a property. */
public abstract class AbsLoginPlugService extends MicroService {
    public abstract boolean isTemporaryUser();

    public abstract void gotoCompleteUserInfoViewController(Context context);

    public abstract void gotoLogoutTemporaryUser(Context context);
}
