/*
 * Sets the status message to say the scene is running with its name in quotes, for example
 * "Evening" is running.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState
import com.jalrovan.tuya.SceneItem

internal class RunSceneRunningMessage(
    private val scene: SceneItem,
    private val message: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        message.value = "\"${scene.name}\" is running"
    }
}
