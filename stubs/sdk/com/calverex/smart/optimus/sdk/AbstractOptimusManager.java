// Stand-in for the vendor SDK's base of a bundle descriptor (identifier, version, start-up).
package com.calverex.smart.optimus.sdk;

import android.content.Context;

public abstract class AbstractOptimusManager {
    public abstract Object identifier();

    public abstract String version();

    public abstract void init(Context context);
}
