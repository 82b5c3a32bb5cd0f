// Stand-in for the vendor home page's hub service: shows a hub panel for an extension point.
package com.calverex.smart.homepage;

import android.content.Context;
import android.view.View;

public abstract class AbsHomeHubService {
    public abstract void showHub(Context context, String extendPoint, View anchor);
}
