// Stand-in for the vendor scene core's scene helpers: the scene type name and the devices a scene uses.
package com.calverex.smart.scene.core

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneType

/** The device ids of the scene's actions and of its conditions, each joined by commas. */
fun generateActionAndConditionDeviceId(scene: NormalScene): Pair<String, String> =
    scene.actions.orEmpty().mapNotNull { it.entityId }.distinct().joinToString(",") to
        scene.conditions.orEmpty().mapNotNull { it.entityId }.distinct().joinToString(",")

fun NormalScene.getSceneType(): String = if (sceneType() == SceneType.SCENE_TYPE_AUTOMATION) "auto" else "manual"
