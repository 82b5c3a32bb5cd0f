/*
 * Sets the shared showAddPlug state to true on every call and never clears it.
 */
package com.jalrovan.ui.scenes

import androidx.compose.runtime.MutableState

internal class AddPlugOpener(
    private val showAddPlug: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showAddPlug.value = true
    }
}
