// Stand-in for the vendor UI components' scene tab wrapper: its delegate is the scene tab component (ThingSceneScenesTab).
package com.calverex.smart.uibizcomponents.scenesTab.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import com.calverex.smart.uibizcomponents.scenesTab.IThingSceneScenesTab;
import com.calverex.smart.uibizcomponents.scenesTab.ThingSceneScenesTab;
import com.calverex.smart.uibizcomponents.wrapper.UiBizWrapper;

public class SceneScenesTabWrapper extends UiBizWrapper<IThingSceneScenesTab> {
    /** The native layout: the tab strip (A), the "more" icon (B) at the right. */
    private static final String NATIVE_LAYOUT = "{\"layout\":{\"content\":{"
        + "\"A\":{\"left\":{\"to\":\"super\",\"side\":\"left\"},\"right\":{\"to\":\"B\",\"side\":\"left\"}},"
        + "\"B\":{\"right\":{\"to\":\"super\",\"side\":\"right\",\"offset\":\"16\"}}}},"
        + "\"themes\":{\"B\":\"sceneSceneTab.more\"}}";

    public SceneScenesTabWrapper(Context context, AttributeSet attrs) {
        super(context, attrs, ThingSceneScenesTab.COMPONENT_NAME, ThingSceneScenesTab.class,
            IThingSceneScenesTab.class, NATIVE_LAYOUT);
    }
}
