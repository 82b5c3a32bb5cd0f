// Stand-in for the vendor image view that Glide loads into.
package com.calverex.smart.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ThingGlideImageView extends ImageView {
    public ThingGlideImageView(Context context) {
        super(context);
    }

    public ThingGlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActualImageResource(Drawable drawable) {
        setImageDrawable(drawable);
    }
}
