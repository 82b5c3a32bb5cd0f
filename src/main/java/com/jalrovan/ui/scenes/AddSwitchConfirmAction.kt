/*
 * Builds a confirm callback that appends a switch step for the selected plug with the chosen on
 * state, then clears showAddPlug.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalrovan.tuya.ScenePlug
import com.jalrovan.tuya.SceneStep

internal fun AddSwitchConfirmAction(
    plug: MutableState<ScenePlug?>,
    steps: SnapshotStateList<SceneStep>,
    on: MutableState<Boolean>,
    showAddPlug: MutableState<Boolean>
): () -> Unit = {
    plug.value?.let { steps += SceneStep.Switch(it, on.value) }
    showAddPlug.value = false
}
