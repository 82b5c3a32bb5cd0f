/*
 * Switches one automation on or off by updating the shared scene list first, then sending the
 * change through TuyaUi, where a failure goes to AutomationErrorHandler.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState
import com.jalrovan.tuya.SceneItem
import com.jalrovan.tuya.TuyaUi

internal class AutomationToggleAction(
    private val scene: SceneItem,
    private val scenes: MutableState<List<SceneItem>?>,
    private val error: MutableState<String?>,
    private val loading: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // Update the list locally right away; a failure reloads it.
        scenes.value = scenes.value?.map { current ->
            if (current.id == scene.id) current.copy(enabled = enabled) else current
        }
        // A success needs no follow-up because the list already shows the new state.
        TuyaUi.setAutomationEnabled(
            scene.id,
            enabled,
            NoOpAction,
            AutomationErrorHandler(error, loading, scenes),
        )
    }
}
