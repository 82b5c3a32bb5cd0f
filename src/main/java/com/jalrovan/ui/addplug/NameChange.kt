/*
 * Callback that writes each new text value into the shared name state.
 */
package com.jalrovan.ui.addplug

import androidx.compose.runtime.MutableState

internal class NameChange(
    private val name: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        name.value = it
    }
}
