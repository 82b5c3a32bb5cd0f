// Stand-in for the vendor scene home's dimming overlay with rounded cut-outs around target views.
package com.calverex.smart.scene.home.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import java.util.LinkedHashMap;
import java.util.Map;

public class HollowView extends View {
    private final Map<View, Float> targets = new LinkedHashMap<>();
    private final Path path = new Path();
    private final int[] location = new int[2];
    private final int[] own = new int[2];

    public HollowView(Context context) {
        super(context);
        setAlpha(0f);
    }

    /** Replaces the cut-outs with the anchor's (the first view is an optional extra one). */
    public void setTarget(View first, View anchor, float radius) {
        targets.clear();
        if (first != null) targets.put(first, radius);
        targets.put(anchor, radius);
    }

    public void addTarget(View view, float radius) {
        targets.put(view, radius);
    }

    public void clearTarget() {
        targets.clear();
    }

    public void start() {
        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).start();
    }

    public void reverse(Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", getAlpha(), 0f);
        animator.addListener(listener);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        getLocationInWindow(own);
        for (Map.Entry<View, Float> target : targets.entrySet()) {
            View view = target.getKey();
            view.getLocationInWindow(location);
            float left = location[0] - own[0];
            float top = location[1] - own[1];
            path.addRoundRect(new RectF(left, top, left + view.getWidth(), top + view.getHeight()),
                    target.getValue(), target.getValue(), Path.Direction.CW);
        }
        canvas.clipPath(path);
        canvas.drawColor(0x99000000);
    }
}
