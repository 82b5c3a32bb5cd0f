// Stand-in for the vendor UI kit's animated check box: a box that is checked or not (toggled by its owner).
package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class CheckBoxWithAnim extends View {
    private boolean mChecked;

    public CheckBoxWithAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(false, false);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked, boolean anim) {
        mChecked = checked;
        setBackgroundColor(checked ? Color.rgb(0xFF, 0x59, 0x2A) : Color.LTGRAY);
    }

    public void toggle() {
        setChecked(!mChecked, true);
    }
}
