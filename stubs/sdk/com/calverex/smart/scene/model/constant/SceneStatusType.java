// Stand-in for the vendor scene model's scene states that the manage list tells apart.
package com.calverex.smart.scene.model.constant;

public enum SceneStatusType {
    SCENE_STATE_NORMAL, SCENE_STATE_HAS_OFFLINE, SCENE_STATE_HAS_REMOVED
}
