/*
 * Runs one scene through TuyaUi after clearing any old status message, and lets the callbacks set
 * either the running message or the error text.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState
import com.jalrovan.tuya.SceneItem
import com.jalrovan.tuya.TuyaUi

internal class RunSceneAction(
    private val scene: SceneItem,
    private val message: MutableState<String?>,
    private val error: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        message.value = null
        TuyaUi.runScene(
            scene.id,
            RunSceneRunningMessage(scene, message),
            RunSceneErrorSetter(error),
        )
    }
}
