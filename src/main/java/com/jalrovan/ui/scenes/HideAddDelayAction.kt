/*
 * Closes the add-delay prompt by clearing its visibility flag, without adding a step.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal class HideAddDelayAction(
    private val showAddDelay: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showAddDelay.value = false
    }
}
