// Stand-in for the vendor UI kit's toolbar icons: close and back.
package com.calverex.smart.uispecs.component.toolbar;

import com.calverex.smart.uispecs.R;

public enum ToolbarIcon {
    CLOSE(android.R.drawable.ic_menu_close_clear_cancel),
    BACK(R.drawable.thing_toolbar_back);

    public final int resId;

    ToolbarIcon(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
