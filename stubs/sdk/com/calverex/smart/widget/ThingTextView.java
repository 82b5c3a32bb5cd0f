// Stand-in for the vendor themed text view: a plain TextView.
package com.calverex.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import com.calverex.smart.widget.api.IThingBaseConfig;

public class ThingTextView extends TextView implements IThingBaseConfig {
    private String themeId;

    public ThingTextView(Context context) {
        super(context);
    }

    public ThingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }
}
