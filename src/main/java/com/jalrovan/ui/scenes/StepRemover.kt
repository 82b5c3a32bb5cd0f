/*
 * Removes the step at the index fixed at construction from the shared observable step list.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.jalrovan.tuya.SceneStep

internal class StepRemover(
    private val steps: SnapshotStateList<SceneStep>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // removeAt throws IndexOutOfBoundsException when index is outside the list's current size,
        // and every later step shifts down by one.
        steps.removeAt(index)
    }
}
