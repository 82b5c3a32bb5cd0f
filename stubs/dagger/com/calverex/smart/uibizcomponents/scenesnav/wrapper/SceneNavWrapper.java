// Stand-in for the vendor UI components' scene navigation wrapper: its delegate is the scene nav component (ThingSceneNav).
package com.calverex.smart.uibizcomponents.scenesnav.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import com.calverex.smart.uibizcomponents.home.nav.ThingSceneNav;
import com.calverex.smart.uibizcomponents.home.nav.api.IThingSceneNav;
import com.calverex.smart.uibizcomponents.wrapper.UiBizWrapper;

public class SceneNavWrapper extends UiBizWrapper<IThingSceneNav> {
    /** The native layout: the home name (A), its down arrow (B) after it. */
    private static final String NATIVE_LAYOUT = "{\"layout\":{\"content\":{"
        + "\"A\":{\"left\":{\"to\":\"super\",\"side\":\"left\"}},"
        + "\"B\":{\"left\":{\"to\":\"A\",\"side\":\"right\",\"offset\":\"4\"}}}},"
        + "\"themes\":{\"A\":\"sceneNav.name\",\"B\":\"sceneNav.arrow\"}}";

    public SceneNavWrapper(Context context, AttributeSet attrs) {
        super(context, attrs, ThingSceneNav.COMPONENT_NAME, ThingSceneNav.class, IThingSceneNav.class, NATIVE_LAYOUT);
    }
}
