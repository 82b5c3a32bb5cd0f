/*
 * Appends a delay step built from the chosen minute count to the scene's step list, then closes
 * the add-delay prompt.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalrovan.tuya.SceneStep

internal class AddDelayAction(
    private val steps: SnapshotStateList<SceneStep>,
    private val minutes: MutableState<Int>,
    private val showAddDelay: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Reads minutes at call time, so the latest chosen value is used.
        steps.add(SceneStep.Delay(minutes.value, 0))
        showAddDelay.value = false
    }
}
