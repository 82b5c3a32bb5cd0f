// Stand-in for the vendor home page's guide mask: shows each step's interaction view over the activity until tapped.
package com.calverex.smart.homepage.mask;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;

public class GuideMaskLayer {
    private final Deque<GuideView.Builder> steps;

    public GuideMaskLayer(Collection<GuideView.Builder> steps) {
        this.steps = new ArrayDeque<>(steps);
    }

    /** Shows the next step; its positive view, or any tap on it, moves on. */
    public void show() {
        GuideView.Builder step = steps.poll();
        if (step == null || step.customInteractionView == null) return;
        ViewGroup decor = (ViewGroup) step.activity.getWindow().getDecorView();
        FrameLayout layer = new FrameLayout(step.activity);
        layer.setBackgroundColor(0x99000000);
        layer.addView(step.customInteractionView);
        android.view.View trigger = step.positiveView != null ? step.positiveView : layer;
        trigger.setOnClickListener(v -> {
            decor.removeView(layer);
            show();
        });
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
