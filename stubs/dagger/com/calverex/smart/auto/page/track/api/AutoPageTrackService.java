// Stand-in for the vendor page-tracking service: told when a page is shown.
package com.calverex.smart.auto.page.track.api;

import androidx.fragment.app.Fragment;

public abstract class AutoPageTrackService {
    public abstract void event(Fragment page, boolean hidden);
}
