// Stand-in for the vendor scene model's scene kinds.
package com.calverex.smart.scene.model.constant;

public enum SceneType {
    SCENE_TYPE_MANUAL(1), SCENE_TYPE_AUTOMATION(2);

    private final int type;

    SceneType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
