// Stand-in for the vendor icon-font view: a plain TextView.
package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class IconView extends TextView {
    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
