// Stand-in for the vendor theme's dynamic drawable service: swaps a bundled drawable for a downloaded one.
package com.calverex.smart.theme.dynamic.resource.api;

import android.net.Uri;

public abstract class AbsDynamicDrawableService {
    public abstract Uri swapRes2Uri(int resId);
}
