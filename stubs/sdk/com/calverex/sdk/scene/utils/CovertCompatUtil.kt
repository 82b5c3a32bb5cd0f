// Stand-in for the vendor scene SDK's model converter: a scene into the older scene bean.
package com.calverex.sdk.scene.utils

import com.calverex.smart.scene.base.bean.SceneBean
import com.calverex.smart.scene.model.NormalScene

object CovertCompatUtil {
    fun normalSceneToSceneBean(scene: NormalScene?, withActions: Boolean): SceneBean =
        SceneBean(scene?.id, scene?.name, if (withActions) scene?.actions.orEmpty().mapNotNull { it.entityId } else emptyList())
}
