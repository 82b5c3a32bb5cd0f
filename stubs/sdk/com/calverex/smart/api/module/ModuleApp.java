// Stand-in for the vendor SDK's bundle module base: the route table hands it its targets and the global events.
package com.calverex.smart.api.module;

import android.content.Context;
import android.os.Bundle;

public abstract class ModuleApp {
    public void route(Context context, String target, Bundle bundle, int requestCode) {
    }

    public void invokeEvent(String eventName, Bundle bundle) {
    }
}
