// Stand-in for the vendor scene home's plug points: a plugged container, or the default when none is plugged.
package com.calverex.smart.scene.home.aircraft;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneTabContainer;
import com.calverex.smart.scene.list.plug.api.home.protocol.ISceneToolBarContainer;

/**
 * Looks up plugged containers by interface name; a null tab lookup falls back to passing tabs
 * through unchanged, and a null toolbar lookup leaves isConsume false.
 */
public final class SceneHomePlugUtil {
    public static final PlugSceneHomeApi mPlugSceneHomeApi = new PlugSceneHomeApi();

    public static final class PlugResult<T> {
        private final T result;

        PlugResult(T result) {
            this.result = result;
        }

        public boolean isConsume() {
            return result != null;
        }

        public T getResult() {
            return result;
        }
    }

    public static final class PlugSceneHomeApi {
        /** Without a plugged container every configured tab is shown. */
        public PlugResult<ISceneTabContainer> getSceneTabContainer() {
            ISceneTabContainer plugged = MicroContext.findServiceByInterface(ISceneTabContainer.class.getName());
            return new PlugResult<>(plugged != null ? plugged : new ISceneTabContainer() {
                @Override
                public <V> java.util.Map<Integer, V> homeTabsV2(java.util.Map<Integer, V> tabs) {
                    return tabs;
                }
            });
        }

        public PlugResult<ISceneToolBarContainer> getSceneToolBarContainer() {
            return new PlugResult<>(MicroContext.findServiceByInterface(ISceneToolBarContainer.class.getName()));
        }
    }
}
