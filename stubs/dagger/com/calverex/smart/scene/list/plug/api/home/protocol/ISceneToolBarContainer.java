// Stand-in for the vendor scene home's toolbar plug point.
package com.calverex.smart.scene.list.plug.api.home.protocol;

public interface ISceneToolBarContainer {
    boolean showSceneLog();
}
