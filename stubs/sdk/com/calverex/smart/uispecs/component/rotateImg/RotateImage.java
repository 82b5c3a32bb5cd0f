// Stand-in for the vendor spinning image: a plain ImageView.
package com.calverex.smart.uispecs.component.rotateImg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RotateImage extends ImageView {
    public RotateImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
