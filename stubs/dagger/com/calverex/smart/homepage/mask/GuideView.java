// Stand-in for the vendor home page's guide-mask step: an anchor view and the interaction view shown over it.
package com.calverex.smart.homepage.mask;

import android.app.Activity;
import android.view.View;

public class GuideView {
    public static class Builder {
        public final Activity activity;
        public final View anchor;
        public View customInteractionView;
        public View positiveView;
        public boolean insideCircleHighlight;

        public Builder(Activity activity, View anchor) {
            this.activity = activity;
            this.anchor = anchor;
        }

        public Builder setCustomInteractionView(View view) {
            customInteractionView = view;
            return this;
        }

        public Builder setPositiveView(View view) {
            positiveView = view;
            return this;
        }

        public Builder setInsideCircleHighlight(boolean highlight) {
            insideCircleHighlight = highlight;
            return this;
        }

        public static class DefaultConfig {
            public static Builder with(Activity activity, View anchor) {
                return new Builder(activity, anchor);
            }
        }
    }
}
