// Stand-in for the vendor badge container.
package com.calverex.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ThingBadge extends FrameLayout {
    public ThingBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
