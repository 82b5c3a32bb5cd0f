// Stand-in for the vendor UI components' scene navigation container: its delegate shows the home name.
package com.calverex.smart.uibizcomponents.scenesnav.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.calverex.smart.uibizcomponents.home.nav.api.IThingSceneNav;

public class SceneNavWrapper extends FrameLayout {
    private final HomeName delegate;

    public SceneNavWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new HomeName(context);
    }

    public Object getDelegate() {
        return delegate;
    }

    public void setDelegateView(View view) {
        if (view.getParent() == null) addView(view);
    }

    static final class HomeName extends TextView implements IThingSceneNav {
        HomeName(Context context) {
            super(context);
        }

        @Override
        public void setHomeName(String name) {
            setText(name);
        }

        @Override
        public View obtainHomeNameView() {
            return this;
        }

        @Override
        public FeatureBean obtainFeatureBean() {
            return null;
        }
    }
}
