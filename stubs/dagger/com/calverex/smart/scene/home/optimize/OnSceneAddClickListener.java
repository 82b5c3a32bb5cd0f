// Stand-in for the vendor scene home's "create" button listener of an empty list.
package com.calverex.smart.scene.home.optimize;

public interface OnSceneAddClickListener {
    void launchAddScene();
}
