// Stand-in for the vendor badge container: its text in a label, or a small red dot when it has no text.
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

    private boolean isDot() {
        return getText().length() == 0;
    }

    /** A badge without text is an 8 dp dot, unless its layout fixes its size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isDot()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int dot = Math.round(8 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(dot, widthMeasureSpec), resolveSize(dot, heightMeasureSpec));
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        if (!isDot()) {
            super.dispatchDraw(canvas);
            return;
        }
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(android.graphics.Color.RED);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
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
