// Stand-in for the vendor homepage's trigger service: tells listeners when the devices of a home are loaded.
package com.calverex.smart.homepage.trigger.api;

public abstract class AbsHomepageTriggerService {
    public interface OnDevicesLoadedListener {
        void onDevicesLoaded(long homeId);
    }

    public abstract void registerDevicesListener(OnDevicesLoadedListener listener);

    public abstract void unregisterDevicesListener(OnDevicesLoadedListener listener);
}
