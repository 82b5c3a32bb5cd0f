// Stand-in for the vendor activator kit's activation listener.
package com.calverex.smart.activator.core.kit.listener;

import com.calverex.smart.activator.core.kit.bean.ThingActiveResultBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveErrorBean;
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean;

public interface IThingDeviceActiveListener {
    void onActiveSuccess(ThingActiveResultBean result);

    void onActiveError(ThingDeviceActiveErrorBean error);

    void onActiveLimited(ThingDeviceActiveLimitBean limit);
}
