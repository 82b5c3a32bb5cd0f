/*
 * Opens the editor for one scene by passing its raw object to TuyaUi.editScene, which sends any
 * failure text into the error state.
 */
package com.jalrovan.ui.scenes

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.jalrovan.tuya.SceneItem
import com.jalrovan.tuya.TuyaUi

internal class EditSceneAction(
    private val activity: Activity,
    private val scene: SceneItem,
    private val error: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        TuyaUi.editScene(activity, scene.raw, EditSceneErrorSetter(error))
    }
}
