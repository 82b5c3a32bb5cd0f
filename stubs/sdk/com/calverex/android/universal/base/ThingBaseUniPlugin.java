// Stand-in for the vendor plug-in container's plug-in base: the container context it was created for, and its activity.
package com.calverex.android.universal.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ThingBaseUniPlugin {
    protected TUNIContext context;

    public ThingBaseUniPlugin(TUNIContext context) {
        this.context = context;
    }

    public TUNIContext getUniContext() {
        return context;
    }

    public TUNIContext getContext() {
        return context;
    }

    /** The activity the container context wraps, or null. */
    public Activity getActivity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public void onContainerDestroy() {
    }
}
