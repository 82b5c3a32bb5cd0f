// Stand-in for the vendor scene model's kinds of save callback to the mini app.
package com.calverex.smart.scene.model.rn

enum class RNCallbackActionEnum {
    TYPE_CREATE_SCENE,
    TYPE_EDIT_SCENE,
}
