// Stand-in for the vendor's Fresco image view: a plain ImageView that keeps the image address it is given.
package com.calverex.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ThingSimpleDraweeView extends ImageView {
    private String uri;

    public ThingSimpleDraweeView(Context context) {
        super(context);
    }

    public ThingSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURI(String uri) {
        this.uri = uri;
    }

    public String getImageUri() {
        return uri;
    }

    public void setActualImageResource(int resId) {
        setImageResource(resId);
    }
}
