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
        label().setText(text);
    }

    public CharSequence getText() {
        return label == null ? "" : label.getText();
    }

    private TextView label() {
        if (label == null) addView(label = new TextView(getContext()));
        return label;
    }

    public void setTextSize(int unit, float size) {
        label().setTextSize(unit, size);
    }

    public void setTextColor(int color) {
        label().setTextColor(color);
    }

    /** The badge's fill, a rounded rectangle of the corner radius given. */
    public void setTextBackGroundColor(int color) {
        background().setColor(color);
    }

    public void setCornerRadius(int radius) {
        background().setCornerRadius(radius);
    }

    private android.graphics.drawable.GradientDrawable background() {
        if (!(label().getBackground() instanceof android.graphics.drawable.GradientDrawable)) {
            label().setBackground(new android.graphics.drawable.GradientDrawable());
        }
        return (android.graphics.drawable.GradientDrawable) label().getBackground();
    }

    public void setFullDisplay(boolean fullDisplay) {
        this.fullDisplay = fullDisplay;
    }

    public boolean isFullDisplay() {
        return fullDisplay;
    }

    public void setThingBadgeVisibility(int visibility) {
        setVisibility(visibility);
    }

    /** Moves the badge by the given dp from where its layout puts it. */
    public void setBadgeOffset(int x, int y) {
        float density = getResources().getDisplayMetrics().density;
        setTranslationX(x * density);
        setTranslationY(y * density);
    }
}
