// Stand-in for Lottie's animation view (com.airbnb.android:lottie is not in the build): a plain image view.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws nothing: the animation assets that callers name are absent from the first commit. */
    public void setAnimation(String assetName) {
    }
}
