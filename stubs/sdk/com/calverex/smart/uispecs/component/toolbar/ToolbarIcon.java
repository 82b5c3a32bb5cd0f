// Stand-in for the vendor UI kit's toolbar icons: the back arrow's drawable.
package com.calverex.smart.uispecs.component.toolbar;

import com.calverex.smart.uispecs.R;

public enum ToolbarIcon {
    BACK(R.drawable.thing_toolbar_back);

    private final int resId;

    ToolbarIcon(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
