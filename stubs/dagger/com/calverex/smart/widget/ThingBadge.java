// Stand-in for the vendor badge container.
package com.calverex.smart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ThingBadge extends FrameLayout {
    private TextView label;
    private boolean fullDisplay;

    public ThingBadge(Context context) {
        super(context);
    }

    public ThingBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The badge's word, shown in a label of its own. */
    public void setText(CharSequence text) {
        if (label == null) addView(label = new TextView(getContext()));
        label.setText(text);
    }

    public CharSequence getText() {
        return label == null ? "" : label.getText();
    }

    public void setFullDisplay(boolean fullDisplay) {
        this.fullDisplay = fullDisplay;
    }

    public boolean isFullDisplay() {
        return fullDisplay;
    }
}
