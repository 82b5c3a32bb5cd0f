// Stand-in for the vendor UI kit's animated loading view: a spinning progress bar.
package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.widget.ProgressBar;

public class GifLoadingView extends ProgressBar {
    public GifLoadingView(Context context) {
        super(context);
    }
}
