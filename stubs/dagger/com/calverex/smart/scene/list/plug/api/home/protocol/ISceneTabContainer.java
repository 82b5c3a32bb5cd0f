// Stand-in for the vendor scene home's tab plug point: picks the tabs shown from the configured ones.
package com.calverex.smart.scene.list.plug.api.home.protocol;

import java.util.Map;

public interface ISceneTabContainer {
    <V> Map<Integer, V> homeTabsV2(Map<Integer, V> tabs);
}
