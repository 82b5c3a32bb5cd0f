// Stand-in for the vendor activator kit's listener that also hears paused activations.
package com.calverex.smart.activator.core.kit.listener;

import com.calverex.smart.activator.core.kit.bean.ThingActivatorPauseStateBean;

public interface IThingDeviceStatePauseActiveListener extends IThingDeviceActiveListener {
    void onActivatorStatePauseCallback(ThingActivatorPauseStateBean state);
}
