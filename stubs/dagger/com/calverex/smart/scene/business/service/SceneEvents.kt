// Stand-in for the vendor scene module's scene event calls after a save: each is written to the log.
package com.calverex.smart.scene.business.service

import android.app.Activity
import com.calverex.smart.android.common.utils.L

enum class SceneEventAction(val action: String) {
    SCENE_EVENT_TYPE_ADD("add"),
    SCENE_EVENT_TYPE_UPDATE("update"),
}

fun autoAction(sceneId: String?) {
    L.i("SceneEvents", "autoAction $sceneId")
}

fun createZigbee(refresh: Boolean) {
    L.i("SceneEvents", "createZigbee $refresh")
}

fun editAuto(activity: Activity, sceneId: String?) {
    L.i("SceneEvents", "editAuto $sceneId")
}
