/*
 * Sets the shared showAddDelay state to true on every call and never clears it.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal class AddDelayOpener(
    private val showAddDelay: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showAddDelay.value = true
    }
}
