// Stand-in for the vendor scene module's scene state: whether a device that the scene drives is removed or offline.
package com.calverex.smart.scene.business.extensions

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.constant.SceneStatusType

/** A removed device wins over an offline one; actions that drive no device don't count. */
fun NormalScene.sceneStatusType(): SceneStatusType {
    val devices = actions.orEmpty().filter { it.actionExecutor == "dpIssue" }.map { ThingHomeSdk.getDataInstance().getDeviceBean(it.entityId) }
    return when {
        devices.any { it == null } -> SceneStatusType.SCENE_STATE_HAS_REMOVED
        devices.any { it?.isOnline == false } -> SceneStatusType.SCENE_STATE_HAS_OFFLINE
        else -> SceneStatusType.SCENE_STATE_NORMAL
    }
}
