// Stand-in for the vendor UI kit's animated check box: a plain CheckBox, checked with or without animation alike.
package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CheckBoxWithAnim extends CheckBox {
    public CheckBoxWithAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked, boolean anim) {
        setChecked(checked);
    }
}
